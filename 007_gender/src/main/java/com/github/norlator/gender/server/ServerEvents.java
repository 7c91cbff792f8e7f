/*
 * Sends server data to each player as they log in, by passing the logged-in player from Forge's
 * login event to GenderServer.sendToClient; handlers run on the server side only.
 */
package com.github.norlator.gender.server;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber(modid = "gender", value = Side.SERVER)
public final class ServerEvents {

	@SubscribeEvent
	@SideOnly(Side.SERVER)
	public static void onEvent(PlayerEvent.PlayerLoggedInEvent event) {

		GenderServer.sendToClient(event.player);
	}
}
