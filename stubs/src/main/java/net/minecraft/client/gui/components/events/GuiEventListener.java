/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
	default boolean m_6375_(double x, double y, int button) { return false; }

	default boolean m_7933_(int key, int scanCode, int modifiers) { return false; }

	default boolean m_5534_(char c, int modifiers) { return false; }
}
