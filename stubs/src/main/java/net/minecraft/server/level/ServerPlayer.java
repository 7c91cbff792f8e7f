/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private final MinecraftServer server;
	public Connection connection;

	public ServerPlayer(MinecraftServer server, String name, UUID uuid) {
		super(name, uuid);
		this.server = server;
	}

	/** Commands typed by this player run with level 4 for an operator, else 0. */
	public CommandSourceStack m_20203_() {
		String name = m_7755_().getString();
		return new CommandSourceStack(name, server.ops.contains(name) ? 4 : 0);
	}
}
