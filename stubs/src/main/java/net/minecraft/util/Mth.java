/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.util;

public class Mth {
	public static int m_14045_(int value, int min, int max) { return value < min ? min : Math.min(value, max); }
}
