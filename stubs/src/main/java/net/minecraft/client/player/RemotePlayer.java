/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.player;

import java.util.UUID;

public class RemotePlayer extends AbstractClientPlayer {
	public RemotePlayer(String name, UUID uuid) { super(name, uuid); }
}
