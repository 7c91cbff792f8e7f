/*
 * Holds the client's fixed key binding, sound and texture locations, and wraps a client list
 * manager in the base side class. The setup constructor builds a ListManagerClient over the mod
 * directory. That manager constructs EventListenerClient, whose constructor registers keyMenu, and
 * static initialisation ensures keyMenu exists first.
 */
package com.github.norlator.Gender.sides.client;

import com.github.norlator.Gender.sides.ListManagerBase;
import com.github.norlator.Gender.sides.SideBase;

import java.io.File;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

/**
 *
 * Client side overrides/sets specific fields for keys and list and files with
 * method for ease of use between common server that can't use client-side
 * specific code/methods/fields and threads.
 *
 */
public class SideClient extends SideBase {

	/**
	 * EventListenerClient opens ScreenProfile on a fresh press of this key, G by default, only
	 * while no screen is open.
	 */
	public static final KeyBinding keyMenu =
			new KeyBinding("Menu", GLFW.GLFW_KEY_G, "norlaTor's Gender Mod");
	/**
	 * 
	 * Sound...
	 * 
	 */
	public static final ResourceLocation hurtMale =
			new ResourceLocation("gender", "malehurt");
	/**
	 * Used for player hurt and death sounds when no profile is found. A found profile picks
	 * hurtFemale or hurtMale, and a child's pitch rises by 0.3.
	 */
	public static final ResourceLocation hurtFemale =
			new ResourceLocation("gender", "femalehurt");

	/**
	 * 
	 * Characters...
	 * 
	 */
	public static final ResourceLocation texFemaleC = new ResourceLocation(
			"gender", "textures/entity/charfemalechild.png");
	public static final ResourceLocation texFemale =
			new ResourceLocation("gender", "textures/entity/charfemale.png");
	public static final ResourceLocation texMaleC = new ResourceLocation(
			"gender", "textures/entity/charmalechild.png");
	/**
	 * The adult male textures point to the minecraft namespace.
	 */
	public static final ResourceLocation texMale = new ResourceLocation(
			"minecraft", "textures/entity/steve.png");

	// Zombies
	public static final ResourceLocation texFemaleZC = new ResourceLocation(
			"gender", "textures/entity/zombiefemalechild.png");
	public static final ResourceLocation texFemaleZ = new ResourceLocation(
			"gender", "textures/entity/zombiefemale.png");
	public static final ResourceLocation texMaleZC = new ResourceLocation(
			"gender", "textures/entity/zombiemalechild.png");
	public static final ResourceLocation texMaleZ = new ResourceLocation(
			"minecraft", "textures/entity/zombie/zombie.png");

	public SideClient(FMLClientSetupEvent e, File modDir) {
		// ListManagerClient's FlatList keeps profiles in ListClient.txt under modDir.
		this(new ListManagerClient(modDir));
	}

	/**
	 * Takes any list manager, skipping the file list and listener setup that the other constructor
	 * triggers.
	 */
	public SideClient(ListManagerBase listManager) {
		super(listManager);
	}

}
