/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.network.chat;

/** Text is shown plain here, so a style keeps nothing. */
public class Style {
	public static final Style EMPTY = new Style();

	public Style m_131142_(ClickEvent event) { return this; }
}
