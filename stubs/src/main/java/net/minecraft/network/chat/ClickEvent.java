/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.network.chat;

/** What clicking a piece of chat does: the action and its address. */
public record ClickEvent(Action action, String value) {
	public enum Action { OPEN_URL }
}
