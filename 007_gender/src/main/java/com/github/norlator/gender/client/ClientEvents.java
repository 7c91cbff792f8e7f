/*
 * Forwards client game events into the Gender client API. World load and unload become login and
 * logout, key input opens the profile screen, name formatting swaps in labels, and other players'
 * hurt or death sounds trigger gendered sounds. Login can be deferred: a world load seen while
 * func_147114_u() is null sets needSendPacket, and the next key input performs the login instead.
 */
package com.github.norlator.gender.client;

import com.github.norlator.gender.client.gui.ScreenProfile;
import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.Config;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.PlaySoundAtEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/***
 * ClientEvents.java
 *
 * Captures client events and drops them into the main API.
 *
 */
// MCVERSIONDEP
// @formatter:off
@Mod.EventBusSubscriber(modid = "gender", value = Side.CLIENT)
// @formatter:on
public final class ClientEvents {
	/**
	 * Set by the world-load handler and cleared right after the deferred onLogin, so each deferral
	 * fires the login once.
	 */
	public static boolean needSendPacket = false;

	// MCVERSIONDEP

	// @formatter:off
	@SideOnly(Side.CLIENT)
	@SubscribeEvent(priority = EventPriority.NORMAL, receiveCanceled = true)
	public static void onEvent(InputEvent.KeyInputEvent event) {
		// Runs on any key input before the menu check, so a deferred login waits until the player
		// presses a key.
		if (needSendPacket) {
			Gender.client().onLogin();
			needSendPacket = false;
		}
		
		// The profile screen opens only while field_71462_r is null.
		if (AccessorMC.mc().field_71462_r == null && GenderClient.key.func_151468_f()) {
			AccessorMC.mc().func_147108_a(new ScreenProfile());
		}
	}
	
	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public static void onEvent(final WorldEvent.Load e) {
		// Only the client's own world counts, not the worlds an integrated server loads.
		if (!e.getWorld().field_72995_K) return;
		if (AccessorMC.mc().func_147114_u() != null) {
			Gender.client().onLogin();
		} else {
			ClientEvents.needSendPacket = true;
		}
	}

	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public static void onEvent(final WorldEvent.Unload e) {
		// Uses the same filter as the load handler so that logout pairs with login.
		if (!e.getWorld().field_72995_K) return;
		Gender.client().onLogout();
	}

	// Replace the player's display name with the gender label
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onEvent(final PlayerEvent.NameFormat e) {
		if (e.getEntityPlayer() == null)
			return;

		EntityPlayer p = e.getEntityPlayer();
		final String n = AccessorMC.getName(p);
		final String u = AccessorMC.getUuid(p);
		// The name is passed twice, alongside the uuid. LOWEST priority makes this handler run
		// after the others, so the label it sets replaces their display names.
		final String s = Gender.client().getNewLabel(n, u, n);
		e.setDisplayname(s);
	}

	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public static void onEvent(PlaySoundAtEntityEvent e) {
		// Both the gender option and the gender-sounds option must be on.
		if (!Config.playerGenders.getValue() || !Config.playerGenderSounds.getValue())
			return;
		if (e.getEntity() != null && e.getEntity() instanceof EntityPlayer) {
			// The local player's own sounds are skipped; only other players reach onHurtSound.
			if (e.getEntity() instanceof EntityPlayerSP) {
				return;
			}

			final String r = e.getSound().func_187503_a().toString();
			// Matching is by substring of the sound's location text. The original sound event is
			// not cancelled here.
			if (r.contains("player.death") || r.contains("player.hurt")) {
				final EntityPlayer p = (EntityPlayer) e.getEntity();
				final String n = AccessorMC.getName(p);
				final String u = AccessorMC.getUuid(p);
				// MCVERSIONDEP
				final BlockPos pos = p.func_180425_c();
				// The position comes from the player's block position, so the coordinates are
				// whole numbers.
				Gender.client().onHurtSound(n, u, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
			}
		}
	}
	// @formatter:on
}
