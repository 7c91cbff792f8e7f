/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.network;

import net.minecraft.server.level.ServerPlayer;

/** The in-memory link between a player on the server and that player's client. */
public class Connection {
	public final ServerPlayer player;
	private final boolean local;
	private boolean open = true;

	public Connection(ServerPlayer player, boolean local) {
		this.player = player;
		this.local = local;
	}

	/** Whether the player's client is the one running in this process. */
	public boolean isLocal() { return local; }

	/** The packet listener, or null once the connection is closed. */
	public Object m_129538_() { return open ? this : null; }

	public void disconnect() { open = false; }
}
