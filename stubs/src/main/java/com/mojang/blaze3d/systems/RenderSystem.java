/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
	public static void m_157427_(Supplier<ShaderInstance> shader) { shader.get(); }

	public static void m_69472_() {}

	public static void m_69493_() {}

	public static void m_69461_() {}
}
