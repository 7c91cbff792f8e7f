/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package com.mojang.blaze3d.platform;

public class GlStateManager {
	public static void m_84507_() {}

	public static void m_84513_() {}
}
