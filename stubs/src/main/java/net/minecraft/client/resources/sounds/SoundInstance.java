/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
	enum Attenuation { NONE }

	ResourceLocation m_7904_();

	float m_7783_();

	double m_7772_();

	double m_7780_();

	double m_7778_();
}
