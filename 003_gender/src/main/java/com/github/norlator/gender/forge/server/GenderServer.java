package com.github.norlator.gender.forge.server;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.Log;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.github.norlator.gender.forge.Datagram;
import com.github.norlator.gender.forge.GenderForge;

import java.io.File;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class GenderServer
{
	public static void onSetup(File modDir, Log log, MinecraftServer server) {
		// Stores the server for AccessorMCS first, then starts the core state. The /gender
		// commands are registered by Events.
		new AccessorMCS(server);
		Gender.onServerStartup(modDir);
		log.logInfo("Server profiles are kept in " + modDir.getAbsolutePath());
	}
	
	/**
	 * Reaches a single player. sendToAllClients below broadcasts the same datagram to every
	 * client instead.
	 */
	public static void sendToClient(PlayerProfile p, ServerPlayer player) {
		GenderForge.channel.send(PacketDistributor.PLAYER.with(() -> player), new Datagram(p));
	}
	
	public static void sendToAllClients(PlayerProfile p) {
		GenderForge.channel.send(PacketDistributor.ALL.noArg(), new Datagram(p));
	}
	
	/**
	 * Reads the server's whole profile list through Gender.server() and formats it for /gender
	 * list.
	 */
	public static List<String> onCmdList() {
		List<PlayerProfile> profiles = Gender.server().getListManager().getList();
		return Gender.server().onCmdList(profiles);
	}
}
