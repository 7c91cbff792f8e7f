/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.network.chat;

/** Nothing here is clicked, so the action and address are not kept. */
public class ClickEvent {
	public enum Action { OPEN_URL }

	public ClickEvent(Action action, String value) {}
}
