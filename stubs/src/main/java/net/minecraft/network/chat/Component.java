/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.network.chat;

public interface Component {
	/** The plain text, as the game's getString gives it: the literal text without its style. */
	String getString();

	MutableComponent m_6879_();

	default Style m_7383_() { return Style.EMPTY; }
}
