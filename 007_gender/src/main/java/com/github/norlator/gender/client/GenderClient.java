/*
 * Client-side proxy, chosen by the SidedProxy field in GenderForge, which calls preInit, onInit
 * and postInit in that order. preInit loads Config from the mod directory. onInit stores the game
 * instance in AccessorMC, starts the Gender client and registers the menu key. postInit registers
 * ClientEvents on the Forge event bus. The class also holds the texture and sound locations under
 * the gender and minecraft namespaces.
 */
package com.github.norlator.gender.client;

import com.github.norlator.gender.PacketHandler;
import com.github.norlator.gender.common.GenderCommon;
import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.Config;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.input.Keyboard;

public class GenderClient extends GenderCommon {
	/**
	 * G is only the default key; players can rebind it, and it is registered in onInit.
	 */
	public static final KeyBinding key = new KeyBinding("key.gender.menu", Keyboard.KEY_G, "norlaTor's Gender Mod");

	// ===== RESOURCES =====
	public static final ResourceLocation TEX_ICONS = new ResourceLocation("gender:textures/guigender.png");

	// ===== TEXTURE RESOURCES =====
	public static final ResourceLocation TEX_PLAYER_ALEX = new ResourceLocation("minecraft:textures/entity/alex.png");
	/**
	 * Female and child skins come from this mod's gender namespace, while the adult male and Alex
	 * textures point at the base game's files.
	 */
	public static final ResourceLocation TEX_PLAYER_FEMALE = new ResourceLocation("gender:textures/entity/charfemale.png");
	public static final ResourceLocation TEX_PLAYER_FEMALE_CHILD = new ResourceLocation("gender:textures/entity/charfemalechild.png");
	public static final ResourceLocation TEX_PLAYER_MALE = new ResourceLocation("minecraft:textures/entity/steve.png");
	public static final ResourceLocation TEX_PLAYER_MALE_CHILD = new ResourceLocation("gender:textures/entity/charmalechild.png");
	public static final ResourceLocation TEX_ZOMBIE_FEMALE = new ResourceLocation("gender:textures/entity/zombiefemale.png");
	public static final ResourceLocation TEX_ZOMBIE_FEMALE_CHILD = new ResourceLocation("gender:textures/entity/zombiefemalechild.png");
	public static final ResourceLocation TEX_ZOMBIE_MALE = new ResourceLocation("minecraft:textures/entity/zombie/zombie.png");
	public static final ResourceLocation TEX_ZOMBIE_MALE_CHILD = new ResourceLocation("gender:textures/entity/zombiemalechild.png");


	// Sounds
	public static final ResourceLocation HURT_MALE = new ResourceLocation("gender:malehurt");
	public static final ResourceLocation HURT_FEMALE = new ResourceLocation("gender:femalehurt");

	/**
	 * Index 0 is the male hurt sound and index 1 the female one; any code that indexes this array
	 * depends on that order.
	 */
	public static final ResourceLocation[] sounds = { HURT_MALE, HURT_FEMALE };

	@Override
	public void preInit(File modDir) {
		// Config is built here, so it is loaded before onInit starts the client.
		new Config(modDir);
	}

	@Override
	public void onInit(File modDir) {
		// register the basic accessor logic for client-side GUI, etc
		new AccessorMC(Minecraft.func_71410_x());

		// Register the client side of the mod
		Gender.onClientStartup(modDir);

		// The key is registered after Gender.onClientStartup; ClientEvents reads GenderClient.key
		// on every key input.
		ClientRegistry.registerKeyBinding(key);
	}

	@Override
	public void postInit() {
		MinecraftForge.EVENT_BUS.register(new ClientEvents());
	}

	public static void sendProfilePacket(final PlayerProfile p) {
		// Sending goes through the channel that PacketHandler receives in GenderForge.postInit, so
		// calls made before that point find no channel.
		PacketHandler.sendProfileFromClientToServer(p);
	}

}
