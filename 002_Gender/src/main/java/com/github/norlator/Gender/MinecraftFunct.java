/*
 * Static helpers over one Minecraft instance: the constructor stores the given instance in the
 * static mc field, and every helper reaches the game through mc(). Until an instance has been
 * constructed mc() returns null, so each helper that dereferences it would throw a
 * NullPointerException.
 */
package com.github.norlator.Gender;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;

public class MinecraftFunct {
	
	private static Minecraft mc;
	
	/**
	 * Assigns the shared static field, so each new construction replaces the reference that all
	 * helpers use.
	 */
	public MinecraftFunct(Minecraft mcIn){ mc = mcIn; }
	public static Minecraft mc(){ return mc; }
	
	public static String getSelfUsername(){ return mc().field_71439_g.func_200200_C_().func_150261_e(); }
	public static String getSelfUuid(){ return mc().func_110432_I().func_148255_b(); }
	public static FontRenderer fontRenderer(){ return mc().field_71466_p; }
	
	public static void bindTexture(ResourceLocation res){ mc().func_110434_K().func_110577_a(res); }
	/**
	 * The sound is built with attenuation type NONE at the given coordinates, along with the fixed
	 * false, 0 and true arguments shown.
	 */
	public static void playSound(ResourceLocation resource, SoundCategory category, float volume, float pitch, float posX, float posY, float posZ){ mc().func_147118_V().func_147682_a(new SimpleSound(resource, category, volume, pitch, false, 0, ISound.AttenuationType.NONE, posX, posY, posZ, true)); }
	public static void addParticle(BasicParticleType particle, boolean shouldAlwaysSpawn, double x, double y, double z, double motionX, double motionY, double motionZ){ mc().field_71438_f.func_195461_a(particle, shouldAlwaysSpawn, x, y, z, motionX, motionY, motionZ); }
	public static List<AbstractClientPlayerEntity> getPlayers(){ return mc().field_71441_e.func_217369_A(); }
}
