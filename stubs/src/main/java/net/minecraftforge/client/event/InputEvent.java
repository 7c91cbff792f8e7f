/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
	public static class KeyInputEvent extends InputEvent {
		private final int key, action;

		public KeyInputEvent(int key, int action) {
			this.key = key;
			this.action = action;
		}

		public int getKey() { return key; }

		/** 1 pressed, 0 released. */
		public int getAction() { return action; }
	}
}
