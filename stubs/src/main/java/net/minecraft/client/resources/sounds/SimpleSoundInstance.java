/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance implements SoundInstance {
	private final ResourceLocation location;
	private final float volume, pitch;
	private final double x, y, z;

	/**
	 * Source, looping, delay, attenuation and relative are dropped here; the game's class keeps
	 * them all.
	 */
	public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, boolean looping, int delay,
			SoundInstance.Attenuation attenuation, double x, double y, double z, boolean relative) {
		this.location = location;
		this.volume = volume;
		this.pitch = pitch;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public ResourceLocation m_7904_() { return location; }

	@Override
	public float m_7783_() { return pitch; }

	@Override
	public double m_7772_() { return x; }

	@Override
	public double m_7780_() { return y; }

	@Override
	public double m_7778_() { return z; }
}
