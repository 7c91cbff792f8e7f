/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final ParticleOptions f_123750_ = () -> "minecraft:heart";
}
