/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class TextComponent implements MutableComponent {
	private final String text;
	private Style style = Style.EMPTY;

	public TextComponent(String text) { this.text = text; }

	@Override
	public String getString() { return text; }

	@Override
	public MutableComponent m_6879_() { return new TextComponent(text); }

	@Override
	public MutableComponent m_130940_(ChatFormatting format) { return this; }

	@Override
	public MutableComponent m_130938_(UnaryOperator<Style> change) {
		style = change.apply(style);
		return this;
	}

	@Override
	public Style m_7383_() { return style; }
}
