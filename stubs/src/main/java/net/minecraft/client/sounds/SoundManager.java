/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.sounds;

import host.Out;
import host.Resources;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
	public void m_120367_(SoundInstance sound) {
		if (!Resources.soundExists(sound.m_7904_())) {
			Out.line("[sound] unknown sound event " + sound.m_7904_());
			return;
		}
		Out.line(String.format("[sound] %s pitch %.2f at %.1f %.1f %.1f", sound.m_7904_(), sound.m_7783_(), sound.m_7772_(), sound.m_7780_(), sound.m_7778_()));
	}
}
