/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
	private final String name, category;
	private final InputConstants.Key key;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
		this.key = new InputConstants.Key(keyCode);
		this.category = category;
	}

	public InputConstants.Key getKey() { return key; }

	public String m_90860_() { return name; }

	public String m_90882_() { return category; }
}
