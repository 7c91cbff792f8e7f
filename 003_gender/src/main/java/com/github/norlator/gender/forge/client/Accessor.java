/*
 * Adapts the running Minecraft client to the MCC interface that the core logic calls, covering
 * player lookup, names and UUIDs, self-detection, particles, sound playback and detection of the
 * mod's own screens. The constructor writes itself and the Minecraft reference into static fields,
 * so instance() returns null until one Accessor has been built, and a later construction replaces
 * both values. Every player lookup scans the list from getPlayers and compares UUIDs by their
 * string form. The remaining public helpers forward directly to the stored Minecraft object.
 */
package com.github.norlator.gender.forge.client;

import com.github.norlator.gender.core.Log;
import com.github.norlator.gender.core.client.MCC;
import com.github.norlator.gender.core.client.assets.Asset;
import com.github.norlator.gender.forge.client.gui.ListScreen;
import com.github.norlator.gender.forge.client.gui.ProfileScreen;
import com.google.common.collect.Iterators;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class Accessor implements MCC {
	private static Accessor instance;
	private static Minecraft mc;
	/**
	 * One shared generator supplies the random velocity jitter for every particle this class
	 * spawns.
	 */
	private static final Random random = new Random();
	private Log log;

	public static Accessor instance() {
		return instance;
	}

	public Accessor(Minecraft mcIn, Log logIn) {
		// The most recently constructed Accessor becomes the global instance. Because mc is
		// static, earlier instances also see the new Minecraft reference.
		instance = this;
		mc = mcIn;
		log = logIn;
	}
	
	private List<AbstractClientPlayer> getPlayers() {
		// mc.f_91073_ must be non-null at this point, or a NullPointerException is thrown.
		return mc.f_91073_.m_6907_();
	}

	@Override
	public void addParticle(double x, double y, double z) {
		// Each velocity component is Gaussian with a standard deviation of 0.02, so most values
		// fall within about ±0.06.
		double xS = random.nextGaussian() * 0.02D;
		double yS = random.nextGaussian() * 0.02D;
		double zS = random.nextGaussian() * 0.02D;
		mc.f_91073_.m_6493_(ParticleTypes.f_123750_, true, x, y, z, xS, yS, zS);
	}

	@Override
	public String getName(Object playerEntity) {
		// Throws ClassCastException when the argument is not a Player.
		return ((Player)playerEntity).m_7755_().m_6879_().getString();
	}

	@Override
	public Object getPlayerByUuid(String uuidStr) {
		// Returns the first player whose UUID string matches, or null when none does.
		for(Player p : getPlayers()) {
			if(p.m_142081_().toString().equals(uuidStr)) return p;
		}
		return null;
	}

	@Override
	public ResourceLocation getResource(String s) {
		return new ResourceLocation(s);
	}

	@Override
	public String getSelfUsername() {
		// The sources are tried in order: the player entity's name, then m_91094_(), then the
		// fixed string "a", so the result is never null.
		if(getSelfEntity() != null) return getName(getSelfEntity());
		if(mc.m_91094_() != null) {
			log.logDebug("mc.player is null. Using session profile instead..");
			return mc.m_91094_().m_92546_();
		}
		log.logWarn("Couldn't get client player. Did Minecraft start improperly?");
		return "a";
	}

	@Override
	public String getSelfUuid() {
		// Uses the same fallback order as getSelfUsername but logs nothing.
		if(getSelfEntity() != null) return getUUID(getSelfEntity());
		if(mc.m_91094_() != null) return mc.m_91094_().m_92545_();
		return "a";
	}

	@Override
	public boolean isSelf(Object player) {
		// Both the name and the UUID must match before a player counts as self.
		boolean sameName = getSelfUsername().equals(getName(player));
		boolean sameID = getSelfUuid().equals(getUUID(player));
		return sameName && sameID;
	}

	@Override
	public boolean isGuiRender() {
		Screen screen = mc.f_91080_;
		// A null screen yields false, because instanceof is false for null.
		return (screen instanceof ProfileScreen || screen instanceof ListScreen);
	}

	@Override
	public void play(Asset asset, float pitch, float x, float y, float z) {
		if(asset == null) {
			log.logErr("The sound asset is null.");
			return;
		}
		// Assumes the asset wraps a ResourceLocation; any other type throws ClassCastException.
		ResourceLocation resource = (ResourceLocation)asset.get();
		if(resource == null) {
			log.logErr("The resource sound is null.");
			return;
		}

		SoundSource cat = SoundSource.PLAYERS;
		// Volume 1.0, no looping, no delay, and Attenuation.NONE, so the volume does not fade with
		// distance from x, y, z.
		SimpleSoundInstance sound =
			new SimpleSoundInstance(resource, cat, 1.0F, pitch, false, 0, SoundInstance.Attenuation.NONE, x, y, z, true);
		mc.m_91106_().m_120367_(sound);
	}
	
	public Player getSelfEntity() {
		return mc.f_91074_;
	}
	
	public String getUUID(Object playerEntity) {
		return ((Player)playerEntity).m_142081_().toString();
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return mc.m_91290_();
	}

	public void displayScreen(Object screen) {
		mc.m_91346_((Screen) screen);
	}

	public void bindTexture(ResourceLocation res) {
		mc.m_91097_().m_174784_(res);
	}

	public String getMCVer() {
		return mc.m_91388_();
	}

	public boolean isIntegratedServer() {
		return mc.m_91091_();
	}

	public String getNameFromUuid(Object uuidIn) {
		List<AbstractClientPlayer> players = getPlayers();
		for(Player p : players) {
			// Comparing against uuidIn.toString() lets callers pass either a UUID or its string.
			// Returns null when no loaded player matches.
			if(p.m_142081_().toString().equals(uuidIn.toString())) return getName(p);
		}
		return null;
	}

	public static boolean isWearingTop(AbstractClientPlayer p) {
		Iterable<ItemStack> slots = p.m_6168_();
		// Takes the element at index 2, the third one. Iterators.get throws
		// IndexOutOfBoundsException if the iterable has fewer than three entries. Any item other
		// than Items.f_41852_ counts as worn.
		ItemStack top = Iterators.<ItemStack>get(slots.iterator(), 2);
		// Check the item in the chest armor slot.
		return top.m_41720_() != Items.f_41852_;
	}
}
