/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

/** The dedicated server: its folder, its players, its operators and its commands. */
public class MinecraftServer {
	private final File dir;
	public final List<ServerPlayer> players = new ArrayList<>();
	public final Set<String> ops = new HashSet<>();
	private final Commands commands = new Commands();

	public MinecraftServer(File dir) { this.dir = dir; }

	public File m_6237_() { return dir; }

	public String[] m_7641_() { return players.stream().map(p -> p.m_7755_().getString()).toArray(String[]::new); }

	public Commands m_129892_() { return commands; }

	public ServerPlayer getPlayer(String name) {
		for (ServerPlayer p : players) if (p.m_7755_().getString().equalsIgnoreCase(name)) return p;
		return null;
	}
}
