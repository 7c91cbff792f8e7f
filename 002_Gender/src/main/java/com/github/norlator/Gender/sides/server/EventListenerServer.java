/*
 * Registers the mod's commands through CommandHandler. On each player login it sends that player
 * every profile from the server list manager, one PacketProfileData packet per profile, so the
 * client receives all stored settings.
 */
package com.github.norlator.Gender.sides.server;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.packets.PacketProfileData;
import com.github.norlator.Gender.profiles.PlayerPreferences;
import com.github.norlator.Gender.sides.server.cmd.CommandHandler;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.NetworkDirection;

@Mod.EventBusSubscriber(modid = "gender")
public class EventListenerServer
{
	public void setupCmds(CommandDispatcher<CommandSource> c)
	{
		new CommandHandler().register(c);
	}

	@SubscribeEvent
	public void onEvent(PlayerEvent.PlayerLoggedInEvent event)
	{
		// Login events for entities that are not ServerPlayerEntity are ignored, since a server
		// connection is needed to send to.
		if (!(event.getPlayer() instanceof ServerPlayerEntity))
			return;

		ServerPlayerEntity serverPlayer = (ServerPlayerEntity) event.getPlayer();

		for (PlayerPreferences p : Gender.server().getListManager().getList())
		{
			PacketProfileData<PlayerPreferences> packetProfile = new PacketProfileData<PlayerPreferences>(p);
			// Each packet goes over the player's own network connection in the PLAY_TO_CLIENT
			// direction. An empty list sends nothing.
			Gender.packetHandler().channel.sendTo(packetProfile, serverPlayer.field_71135_a.func_147298_b(), NetworkDirection.PLAY_TO_CLIENT);
		}
	}
}
