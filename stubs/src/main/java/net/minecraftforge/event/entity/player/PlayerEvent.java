/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.event.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;

public class PlayerEvent extends EntityEvent {
	private final Player player;

	public PlayerEvent(Player player) {
		super(player);
		this.player = player;
	}

	public Player getPlayer() { return player; }

	public static class PlayerLoggedInEvent extends PlayerEvent {
		public PlayerLoggedInEvent(Player player) { super(player); }
	}

	public static class PlayerLoggedOutEvent extends PlayerEvent {
		public PlayerLoggedOutEvent(Player player) { super(player); }
	}

	public static class NameFormat extends PlayerEvent {
		private Component displayname;

		public NameFormat(Player player, Component username) {
			super(player);
			// Only the starting display name keeps the username here; Forge also returns it
			// through getUsername.
			this.displayname = username;
		}

		public Component getDisplayname() { return displayname; }

		public void setDisplayname(Component displayname) { this.displayname = displayname; }
	}
}
