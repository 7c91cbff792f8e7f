/*
 * Wraps the client game instance in static helpers for textures, screens, session identity, player
 * lookup, particles and sounds. The constructor stores the instance, so every helper depends on an
 * AccessorMC having been constructed first; GenderClient does this in onInit.
 */
package com.github.norlator.gender.client;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;

/***
 * AccessorMC.java
 *
 * Helper hub for anything that needs to touch client-related MC stuff.
 *
 */
public final class AccessorMC {
	private static final Random r = new Random();
	/**
	 * Null until the constructor runs, so any helper called earlier throws NullPointerException.
	 */
	private static Minecraft mc;

	public AccessorMC(Minecraft mcIn) {
		AccessorMC.mc = mcIn;
	}

	public static Minecraft mc() {
		return mc;
	}

	public static void bindTexture(ResourceLocation res) {
		mc.func_110434_K().func_110577_a(res);
	}

	public static void displayScreen(GuiScreen scr) {
		mc.func_147108_a(scr);
		// Passing null also calls func_71381_h after the screen call.
		if (scr == null) {
			mc.func_71381_h();
		}
	}

	// MCVERSIONDEP
	public static String getMCVer() {
		return mc.func_175600_c();
	}

	public static String getName(EntityPlayer e) {
		// MCVERSIONDEP
		return e.func_146103_bH().getName();
	}

	public static String getUuid(EntityPlayer e) {
		// MCVERSIONDEP
		return e.func_146103_bH().getId().toString();
	}

	public static String getSelfUsername() {
		return mc.func_110432_I().func_111285_a();
	}

	public static String getSelfUuid() {
		return mc.func_110432_I().func_148255_b();
	}

	/**
	 * Both username and UUID must match; a matching name alone is not enough. The session's id
	 * has no dashes, so the UUIDs are compared without them.
	 */
	public static boolean isSelf(EntityPlayer player) {
		return getSelfUsername().equals(getName(player)) && 
				getSelfUuid().replace("-", "").equals(getUuid(player).replace("-", ""));
	}

	public static List<EntityPlayer> getPlayers() {
		return mc.field_71441_e.field_73010_i;
	}

	public static EntityPlayer getPlayerByName(String s) {
		// Returns the first player whose func_70005_c_ equals s, or null when none match;
		// getPlayerByUuid works the same way on func_110124_au.
		List<EntityPlayer> list = getPlayers().stream()
				.filter(e -> e.func_70005_c_().equals(s)).collect(Collectors.toList());
		return list.size() > 0 ? list.get(0) : null;
	}

	public static EntityPlayer getPlayerByUuid(UUID uuid) {
		List<EntityPlayer> list = getPlayers().stream()
				.filter(e -> e.func_110124_au().equals(uuid)).collect(Collectors.toList());
		return list.size() > 0 ? list.get(0) : null;
	}

	public static void addParticle(double x, double y, double z) {
		// Each speed component is a Gaussian sample scaled by 0.02, so about 95% of values fall
		// within ±0.04.
		double xSpeed = r.nextGaussian() * 0.02D;
		double ySpeed = r.nextGaussian() * 0.02D;
		double zSpeed = r.nextGaussian() * 0.02D;

		// MCVERSIONDEP
		mc.field_71438_f.func_180442_a(EnumParticleTypes.HEART.func_179348_c(), true, x, y, z, xSpeed,
				ySpeed, zSpeed, new int[0]);
	}

	public static void play(String s, float pitch, float x, float y, float z) {
		ResourceLocation resource = RenderLogic.getResource(s);
		// Volume is fixed at 1.0; only the pitch and position vary per call.
		mc.func_147118_V().func_147682_a(new PlayerSound(resource, 1.0f, pitch, x, y, z));
	}

}
