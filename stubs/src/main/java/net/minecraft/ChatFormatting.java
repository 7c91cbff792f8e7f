/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft;

public enum ChatFormatting {
	GRAY('7'), UNDERLINE('n');

	private final char code;

	ChatFormatting(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }
}
