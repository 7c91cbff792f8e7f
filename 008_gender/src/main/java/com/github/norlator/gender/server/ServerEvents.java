package com.github.norlator.gender.server;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="gender")
public final class ServerEvents
{
	
	// Observer Functions
	@SubscribeEvent
	public void onEvent(PlayerEvent.PlayerLoggedInEvent e) {
		// The cast below needs a ServerPlayerEntity. Any other player type returns before anything
		// is sent.
		if (!(e.getPlayer() instanceof ServerPlayerEntity)) return;
		ServerPlayerEntity player = (ServerPlayerEntity)e.getPlayer();
		for (String n : AccessorMCS.getConnectedPlayers()) {
			// A connected name with no stored profile gives null and is skipped. Matching on name
			// keeps the joining player's own profile from being sent back to it.
			PlayerProfile p = Gender.server().getListManager().get(n, null);
			// Send every other connected player's profile to the joining player
			if (p != null && !player.func_200200_C_().func_150261_e().equals(p.name())) {
				GenderServer.sendToClient(p, player.field_71135_a.func_147298_b());
			}
		}
	}
	
}
