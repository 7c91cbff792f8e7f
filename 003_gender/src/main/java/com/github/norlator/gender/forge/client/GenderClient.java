/*
 * Wires the mod into the Forge client and exposes render hooks that take their values from the
 * core. onStartup must run first: it registers the key, creates the Accessor that every other hook
 * reads through Accessor.instance(), and registers the layer and config-screen callbacks. Each
 * onEvent overload sets its core flag to true on its first call and then delegates to PlayerScale,
 * PlayerTexture or ZombieTexture.
 */
package com.github.norlator.gender.forge.client;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.Log;
import com.github.norlator.gender.core.client.Logic;
import com.github.norlator.gender.core.client.events.PlayerScale;
import com.github.norlator.gender.core.client.events.PlayerTexture;
import com.github.norlator.gender.core.client.events.ZombieTexture;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.forge.client.gui.ConfigScreen;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.File;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.ConfigGuiHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;

public class GenderClient {
	/**
	 * Defaults to the G key and appears under the given category in the controls list.
	 */
	public static final KeyMapping key = new KeyMapping("key.gender.menu", GLFW.GLFW_KEY_G, "norlaTor's Gender Mod");
	public static boolean regLayers = false;
	public static boolean corePlayerScale = false;
	public static boolean corePlayerTexture = false;
	public static boolean coreZombieTexture = false;
	
	public static void onStartup(File modDir, Log log, Minecraft mc) {
		ClientRegistry.registerKeyBinding(GenderClient.key);
		// The Accessor must be created here, before any handler in EventsC calls
		// Accessor.instance().
		Gender.onClientStartup(modDir, log, new Accessor(mc, log));
		new PlayerScale(); // records whether today is the 14th of February
		// EntityRenderersEvent.AddLayers is fired on the mod bus, so register is added there
		// rather than to the game bus.
		FMLJavaModLoadingContext.get().getModEventBus().addListener(EventsC::register);
		// The factory ignores both the game and the parent screen and always returns a new
		// ConfigScreen(true).
		ModLoadingContext.get().registerExtensionPoint(ConfigGuiHandler.ConfigGuiFactory.class, () -> new ConfigGuiHandler.ConfigGuiFactory((game, parent) -> new ConfigScreen(true)));
	}

	public static void onEvent(Player p, PoseStack stack) {
		if(!corePlayerScale) corePlayerScale = true;
		Accessor mca = Accessor.instance();
		// Measures the distance from the local player's entity to p; getSelfEntity() must be
		// non-null.
		float dist = mca.getSelfEntity().m_20270_(p);
		float scale = PlayerScale.get(mca, mca.getName(p), mca.getUUID(p), mca.isSelf(p), dist, p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_20205_(), p.m_20206_());
		// The same factor scales all three axes; for example, 0.9 shrinks the model by 10%
		// uniformly.
		stack.m_85841_(scale, scale, scale);
	}

	public static ResourceLocation onEvent(UUID uuid) {
		if(!corePlayerTexture) corePlayerTexture = true;
		Accessor mca = Accessor.instance();
		// The name is null when no loaded player has this UUID, and it is passed on unchanged.
		String name = mca.getNameFromUuid(uuid);
		String uuidStr = uuid.toString();
		EnumAge age = Logic.getVisibleAge(name, uuidStr, false, false);
		EnumGender gender = Logic.getVisibleGender(name, uuidStr, false, false);
		return (ResourceLocation)PlayerTexture.get(mca, uuidStr, age, gender);
	}

	public static ResourceLocation onEvent(Zombie zombie) {
		if(!coreZombieTexture) coreZombieTexture = true;
		// The texture depends only on the entity id and the baby flag.
		int entityId = zombie.m_142049_();
		boolean isBaby = zombie.m_6162_();
		return (ResourceLocation) ZombieTexture.get(entityId, isBaby);
	}
}
