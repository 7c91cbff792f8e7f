/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft;

public enum ChatFormatting {
	GRAY, UNDERLINE
}
