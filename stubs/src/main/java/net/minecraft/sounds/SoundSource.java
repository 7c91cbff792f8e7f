/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.sounds;

public enum SoundSource {
	PLAYERS
}
