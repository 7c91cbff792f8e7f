/*
 * Server-side setup and helpers: at server start, onSetup passes the server to AccessorMCS, starts
 * Gender's server state from the mod directory, then registers the gender command and a
 * ServerEvents listener. Afterwards, sendToClient pushes packet data to one player, and onCmdList
 * formats the server list manager's profiles for the command.
 */
package com.github.norlator.gender.server;

import com.github.norlator.gender.PacketHandler;
import com.github.norlator.gender.common.CommandListenerGender;
import com.github.norlator.gender.core.Gender;

import java.io.File;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public class GenderServer {

	public static void onSetup(File modDir, MinecraftServer server, FMLServerStartingEvent event) {

		new AccessorMCS(server);
		Gender.onServerStartup(modDir);
		event.registerServerCommand(new CommandListenerGender());
		MinecraftForge.EVENT_BUS.register(new ServerEvents());
	}

	public static void sendToClient(EntityPlayer player) {

		// Callers must pass a server-side player, since any other EntityPlayer makes this cast
		// throw ClassCastException.
		PacketHandler.sendAllFromServerToOneClient((EntityPlayerMP) player);
	}

	/** The server's whole profile list, formatted for /gender list. */
	public static List<String> onCmdList() {
		return Gender.server().onCmdList(Gender.server().getListManager().getList());
	}
}
