package com.github.norlator.gender.server;

import com.github.norlator.gender.Datagram;
import com.github.norlator.gender.GenderForge;
import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.io.File;
import java.util.List;

import net.minecraft.command.CommandSource;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.PacketDistributor;

public class GenderServer
{
	public static void onSetup(File modDir, MinecraftServer server, CommandDispatcher<CommandSource> cmdDispatcher) {
		// Stores the server for AccessorMCS first, then registers the /gender commands and starts
		// the core state.
		new AccessorMCS(server);
		new ServerCmd().register(cmdDispatcher);
		Gender.onServerStartup(modDir);
	}
	
	/**
	 * Reaches a single connection. sendToAllClients below broadcasts the same datagram to every
	 * client instead.
	 */
	public static void sendToClient(PlayerProfile p, NetworkManager n) {
		GenderForge.channel.sendTo(new Datagram(p), n, NetworkDirection.PLAY_TO_CLIENT);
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
