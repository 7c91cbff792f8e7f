package com.github.norlator.gender.forge.server;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="gender")
public final class ServerEvents
{
	
	// Observer Functions
	@SubscribeEvent
	public static void onEvent(PlayerEvent.PlayerLoggedInEvent e) {
		// The cast below needs a ServerPlayer. Any other player type returns before anything
		// is sent.
		if (!(e.getPlayer() instanceof ServerPlayer)) return;
		ServerPlayer player = (ServerPlayer)e.getPlayer();
		AccessorMCS mcs = AccessorMCS.instance();
		for (String n : mcs.getConnectedPlayers()) {
			// A connected name with no stored profile gives null and is skipped. Matching on name
			// keeps the joining player's own profile from being sent back to it.
			PlayerProfile p = Gender.server().getListManager().get(n, null);
			// Send every other connected player's profile to the joining player
			if (p != null && !mcs.getName(player).equals(p.name())) {
				GenderServer.sendToClient(p, player);
			}
		}
	}
	
}
