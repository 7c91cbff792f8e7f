/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.network.chat;

public class Style {
	public static final Style EMPTY = new Style(null, null);

	private final String format;
	private final ClickEvent clickEvent;

	private Style(String format, ClickEvent clickEvent) {
		this.format = format;
		this.clickEvent = clickEvent;
	}

	public Style m_131142_(ClickEvent event) { return new Style(format, event); }

	Style withFormat(String code) { return new Style(format == null ? code : format + code, clickEvent); }

	public ClickEvent getClickEvent() { return clickEvent; }

	public String getFormat() { return format == null ? "" : format; }
}
