/*
 * Connects Forge client events to the core gender logic. It adds a LayerPlayer to the player
 * renderers, opens the profile screen on a key release, forwards hurt events to PlayerHurt, relays
 * login and logout to the client, and rewrites both display names and nameplates through
 * Logic.getLabel. Every handler reaches the game through Accessor.instance(), so
 * GenderClient.onStartup must already have created the Accessor. The annotation registers the
 * static handlers on the game bus, while register is added separately to the mod bus.
 */
package com.github.norlator.gender.forge.client;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.Logic;
import com.github.norlator.gender.core.client.cfg.Config;
import com.github.norlator.gender.core.client.events.PlayerHurt;
import com.github.norlator.gender.forge.client.gui.ProfileScreen;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "gender", value = Dist.CLIENT)
public class EventsC {
	public EventsC() {
		Gender.log().logInfo("ClientEvents init");
	}
	
	@SubscribeEvent
	public static void register(EntityRenderersEvent.AddLayers e) {
		// After any call regLayers is true; the check only avoids rewriting a flag that is already
		// set.
		if(!GenderClient.regLayers) {
			GenderClient.regLayers = true;
		}
		EntityRenderDispatcher disp = Accessor.instance().getEntityRenderDispatcher();
		// Every skin-model entry is logged, but only the PlayerRenderer entries receive a layer.
		for(Map.Entry<String, EntityRenderer<? extends Player>> entry : disp.getSkinMap().entrySet()) {
			Gender.log().logInfo("Checking render layer for " + entry.getKey());
			EntityRenderer<? extends Player> er = entry.getValue();
			// A new LayerPlayer is built around each PlayerRenderer, so each skin type gets its
			// own layer instance.
			if(er instanceof PlayerRenderer renderer) renderer.m_115326_(new LayerPlayer(renderer));
		}
	}

	@SubscribeEvent
	public static void onEvent(InputEvent.KeyInputEvent e) {
		// Only a key release is handled, and nothing happens while the Minecraft instance is
		// unavailable.
		if(e.getAction() != GLFW.GLFW_RELEASE || Minecraft.m_91087_() == null) return;

		Minecraft mc = Minecraft.m_91087_();
		// Nothing opens while mc.f_91080_ holds a screen, the same field that isGuiRender reads.
		if(mc.f_91080_ != null) return;
		// The comparison uses the mapping's current key, so a rebound key still opens the screen.
		if(e.getKey() == GenderClient.key.getKey().m_84873_()) {
			Accessor.instance().displayScreen(new ProfileScreen());
		}
	}

	@SubscribeEvent(priority=EventPriority.HIGH)
	public static void onEvent(LivingHurtEvent e) {
		if(e.getEntity() == null) return;

		// Only players that are not AbstractClientPlayer instances are handled, and both config
		// toggles must be on.
		if(e.getEntity() instanceof Player && !(e.getEntity() instanceof AbstractClientPlayer)) {
			if(Config.playerGenders.getValue() && Config.playerGenderSounds.getValue()) {
				Player p = (Player)e.getEntity();
				BlockPos pos = p.m_142538_();
				Accessor mca = Accessor.instance();
				// Block coordinates are integers and y is lowered by 0.1; for example, a position
				// of (10, 64, -3) passes y as 63.9.
				PlayerHurt.event(mca, mca.getUUID(p), mca.getName(p), mca.isSelf(p), pos.m_123341_(), pos.m_123342_() - 0.1F, pos.m_123343_());
			}
		}
	}

	@SubscribeEvent
	public static void onEvent(ClientPlayerNetworkEvent.LoggedInEvent e) {
		// Only handle logins that come with an established connection.
		if(e.getConnection() == null || e.getConnection().m_129538_() == null) return;
		Gender.client().onLogin();
	}
	
	@SubscribeEvent
	public static void onEvent(ClientPlayerNetworkEvent.LoggedOutEvent e) {
		Gender.client().onLogout();
	}

	/**
	 * Only the plain string of the old name reaches Logic.getLabel, so the returned component
	 * carries none of the old styling.
	 */
	private static TextComponent getCustomNameLabel(Player p, String old) {
		Accessor mca = Accessor.instance();
		String label = Logic.getLabel(mca.getName(p), mca.getUUID(p), mca.isSelf(p), mca.isGuiRender(), old);
		return new TextComponent(label);
	}

	@SubscribeEvent(priority=EventPriority.HIGH)
	public static void onEvent(PlayerEvent.NameFormat e) {
		if(e.getEntity() == null || !(e.getEntity() instanceof Player)) return;

		Player p = (Player)e.getEntity();
		String s = e.getDisplayname().getString();
		// HIGH priority makes this run before NORMAL-priority handlers, which then see the
		// rewritten name.
		e.setDisplayname(getCustomNameLabel(p, s));
	}
	
	@SubscribeEvent(priority=EventPriority.HIGH)
	public static void onEvent(RenderNameplateEvent e) {
		if(e.getEntity() == null || !(e.getEntity() instanceof Player)) return;

		Player p = (Player)e.getEntity();
		String s = e.getContent().getString();
		// Applies the same label logic to the nameplate, so the floating tag matches the formatted
		// display name.
		e.setContent(getCustomNameLabel(p, s));
	}
}
