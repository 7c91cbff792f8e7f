/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	private boolean canLoseFocus = true;

	public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

	public void m_94199_(int length) { maxLength = length; }

	public void m_94144_(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }

	public String m_94155_() { return value; }

	public void m_94178_(boolean focus) { setFocused(focus); }

	public void m_94190_(boolean canLoseFocus) { this.canLoseFocus = canLoseFocus; }

	public void m_94120_() {}

	@Override
	public boolean m_6375_(double x, double y, int button) {
		boolean inside = m_5953_(x, y);
		if (canLoseFocus) setFocused(inside);
		return inside;
	}

	/** Backspace (259) deletes the last character of a focused box; other keys are not taken. */
	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		if (!m_93696_() || key != 259) return false;
		if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
		return true;
	}

	@Override
	public boolean m_5534_(char c, int modifiers) {
		if (!m_93696_()) return false;
		if (c >= ' ' && c != 127 && c != '\u00a7' && value.length() < maxLength) value += c;
		return true;
	}
}
