/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.network.chat;

/** Text is shown plain here, so a style keeps only its click event. */
public class Style {
	public static final Style EMPTY = new Style(null);

	private final ClickEvent click;

	private Style(ClickEvent click) { this.click = click; }

	public Style m_131142_(ClickEvent event) { return new Style(event); }

	public ClickEvent click() { return click; }
}
