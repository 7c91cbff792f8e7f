/*
 * Hooks called from player and zombie rendering that look up each player's visible age, gender and
 * model through Logic, then pick textures, scale the player, draw extra body parts, decorate name
 * labels and sometimes spawn particles. Each player hook first resolves the UUID string, name and
 * local-player flag through AccessorMC, and passes isGuiRender() so Logic can treat the profile
 * and list screens apart from the world. Textures come from Assets by age and gender, with Config
 * defaults used when a UUID matches no player. The only shared state is one Random and a date flag
 * set on construction.
 */
package com.github.norlator.gender.client;

import com.github.norlator.gender.client.gui.ScreenList;
import com.github.norlator.gender.client.gui.ScreenProfile;
import com.github.norlator.gender.core.client.Assets;
import com.github.norlator.gender.core.client.Config;
import com.github.norlator.gender.core.client.Logic;
import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;
import com.github.norlator.gender.core.profiles.EnumModel;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityHusk;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public final class Renders {
	private static final Random random = new Random();
	private static final ResourceLocation TEX_HUSK = new ResourceLocation("minecraft", "textures/entity/zombie/husk.png");
	/**
	 * Stays false until a Renders instance is built; the constructor then sets it from the local
	 * date, true only on February 14 (Calendar months count from 0, hence the + 1).
	 */
	private static boolean isValentine = false;
	public Renders() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		isValentine = ((c.get(Calendar.MONTH) + 1) == 2) && (c.get(Calendar.DAY_OF_MONTH) == 14);
	}

	//#region: GuiRenders
	public static boolean isGuiRender() {
		// True while a ScreenProfile or ScreenList is held in field_71462_r, so players drawn
		// inside those screens can get different visible values from Logic.
		return (AccessorMC.instance().mc().field_71462_r instanceof ScreenProfile) || (AccessorMC.instance().mc().field_71462_r instanceof ScreenList);
	}

	/**
	 * Copies the three rotation fields of bipedBody onto both extra parts, so they follow the
	 * body's animation; it must run before the parts are drawn with func_78785_a.
	 */
	public static void onEvent(ModelRenderer bipedBody, ModelRenderer cynthia, ModelRenderer stephanie) {
		// match up animations
		cynthia.field_78795_f = bipedBody.field_78795_f;
		cynthia.field_78796_g = bipedBody.field_78796_g;
		cynthia.field_78808_h = bipedBody.field_78808_h;
		stephanie.field_78795_f = bipedBody.field_78795_f;
		stephanie.field_78796_g = bipedBody.field_78796_g;
		stephanie.field_78808_h = bipedBody.field_78808_h;
	}

	/**
	 * Draws the extra parts only for an EntityPlayer whose bipedBody has field_78806_j set; any
	 * other entity falls through and nothing is drawn.
	 */
	public static void onEvent(Entity e, ModelRenderer bipedBody, ModelRenderer cynthia, ModelRenderer stephanie, float scale) {
		// only when the body is shown
		if ((e instanceof EntityPlayer) && (bipedBody.field_78806_j)) {
			EntityPlayer p = (EntityPlayer) e;
			String uuid = "" + AccessorMC.instance().getUuid(p);
			String name = AccessorMC.instance().getName(p);
			boolean isSelf = AccessorMC.instance().isSelf(p);
			EnumAge age = Logic.getVisibleAge(name, uuid, isSelf, isGuiRender());
			EnumGender gender = Logic.getVisibleGender(name, uuid, isSelf, isGuiRender());
			EnumModel model = Logic.getVisibleModel(name, uuid, isSelf, isGuiRender());
			boolean noArmor = !isWearingArmor(p);
			// body render
			if ((noArmor) && ((gender == EnumGender.FEMALE) || (gender == EnumGender.OTHER)) && (age != EnumAge.CHILD)) {
				// Compared by enum declaration order: any model declared at or after CYNTHIA draws
				// cynthia, while stephanie needs exactly STEPHANIE.
				if (model.ordinal() >= EnumModel.CYNTHIA.ordinal()) cynthia.func_78785_a(scale);
				if (model.ordinal() == EnumModel.STEPHANIE.ordinal()) stephanie.func_78785_a(scale);
			}
			// done
			return;
		}
	}

	/**
	 * Starts from the Config defaults and replaces them with Logic's visible values only when
	 * AccessorMC finds a player with this UUID, so an unknown UUID still gets a texture.
	 */
	public static ResourceLocation onEvent(UUID uuid) {
		EnumAge age = Config.defaultPlayerAge.getValue();
		EnumGender gender = Config.defaultPlayerGender.getValue();
		EntityPlayer player = AccessorMC.instance().getPlayerByUuid(uuid);
		if (player != null) {
			boolean isSelf = AccessorMC.instance().isSelf(player);
			String name = AccessorMC.instance().getName(player);
			age = Logic.getVisibleAge(name, uuid.toString(), isSelf, isGuiRender());
			gender = Logic.getVisibleGender(name, uuid.toString(), isSelf, isGuiRender());
		}
		return (ResourceLocation) Assets.selectTexturePlayer(age, gender).get();
	}

	/**
	 * The cast requires e to be an EntityPlayer; anything else throws ClassCastException.
	 */
	public static void onEvent(EntityLivingBase e) {
		// do scaling
		EntityPlayer player = (EntityPlayer) e;
		String uuid = "" + AccessorMC.instance().getUuid(player);
		String name = AccessorMC.instance().getName(player);
		boolean isSelf = AccessorMC.instance().isSelf(player);
		EnumAge age = Logic.getVisibleAge(name, uuid, isSelf, isGuiRender());
		EnumGender gender = Logic.getVisibleGender(name, uuid, isSelf, isGuiRender());
		float scale = getScale(age, gender);
		// Scales all three axes evenly around the current GL origin, so it affects whatever is
		// drawn after it in this matrix state.
		GL11.glScalef(scale, scale, scale); // scale the player

		// easter egg
		spawnHearts(player);
	}

	/**
	 * Worked values: CHILD with FEMALE gives 0.75, CHILD with any other gender 0.6, non-child
	 * FEMALE 0.9, and every other case 1.0.
	 */
	private static float getScale(EnumAge age, EnumGender gender) {
		float scale = 1.0f;
		if (age == EnumAge.CHILD) { // do scaling
			if (gender == EnumGender.FEMALE) scale = 0.75f;
			else scale = 0.6f;
		} else if (gender == EnumGender.FEMALE) scale = 0.9f;
		return scale;
	}

	/**
	 * A husk always gets the fixed husk texture; other zombies are told apart by func_70631_g_ for
	 * age and by Logic.isZombieFemale on their func_145782_y value for gender.
	 */
	public static ResourceLocation onEvent(EntityZombie zombie) {
		// husk
		if (zombie instanceof EntityHusk) return TEX_HUSK;
		EnumAge age = zombie.func_70631_g_() ? EnumAge.CHILD : EnumAge.ADULT;
		EnumGender gender = Logic.isZombieFemale(zombie.func_145782_y()) ? EnumGender.FEMALE : EnumGender.MALE;
		return (ResourceLocation) Assets.selectTextureZombie(age, gender).get();
	}
	//#endregion

	//#region: Misc. Helpers
	private static boolean isWearingArmor(EntityPlayer player) {
		// Returns true on the first stack whose func_77973_b is an ItemArmor; an empty iteration
		// returns false.
		for (ItemStack stack : player.func_184209_aF()) if (stack.func_77973_b() instanceof ItemArmor) return true;
		return false;
	}

	/**
	 * Two fixed usernames are checked against the local username; when the local player is one of
	 * them, the other is looked up by name, and bothPresent is true only when that lookup
	 * succeeds.
	 */
	private static void spawnHearts(EntityPlayer player) { // easter egg
		EntityPlayer firstUser = null;
		EntityPlayer secondUser = null;
		if (AccessorMC.instance().getSelfUsername().equals("PlayerAlpha")) {
			firstUser = AccessorMC.instance().mc().field_71439_g; // we are the first user, get the second and check
			secondUser = AccessorMC.instance().getPlayerByName("PlayerBeta");
		} else if (AccessorMC.instance().getSelfUsername().equals("PlayerBeta")) {
			secondUser = AccessorMC.instance().mc().field_71439_g; // we are the second user, get the first and check
			firstUser = AccessorMC.instance().getPlayerByName("PlayerAlpha");
		}
		boolean bothPresent = (secondUser != null) && (firstUser != null);
		float dist = AccessorMC.instance().mc().field_71439_g.func_70032_d(player);
		// Needs the Valentine flag or both users, and dist strictly between 0 and 7.6, so the
		// local player itself (dist 0) is excluded. The bound is 5000 times a distance: the pair's
		// distance when both are present, else dist. For dist 2.0 the bound is 10000, so hearts
		// appear with odds 100 in 10000 per call.
		if ((isValentine || bothPresent) && (dist < 7.6) && (dist > 0) && (random.nextInt((int) ((5000) * (bothPresent ? firstUser.func_70032_d(secondUser) : dist))) < 100)) {
			// x and z land within plus or minus field_70130_N of the player's position; y starts
			// 0.5 above for AbstractClientPlayer or 1.0 below otherwise, plus a random part of
			// func_70047_e.
			double x = player.field_70165_t + (random.nextFloat() * player.field_70130_N * 2.0F) - player.field_70130_N;
			double y = player.field_70163_u + ((player instanceof AbstractClientPlayer) ? (0.5d) : (-1.0d)) + random.nextFloat() * player.func_70047_e();
			double z = player.field_70161_v + (random.nextFloat() * player.field_70130_N * 2.0F) - player.field_70130_N;
			AccessorMC.instance().addParticle(x, y, z);
		}
	}
	//#endregion

	public static String label(String name, String uuid, boolean isSelf, boolean isGuiRender, String oldStr) {
		// --- remove old icons ---
		oldStr = oldStr.replace("\u00A75\u2640\u00A7r", "");
		oldStr = oldStr.replace("\u00A73\u2642\u00A7r", "");
		oldStr = oldStr.replace("\u00A7d\u2640\u00A7r", "");
		oldStr = oldStr.replace("\u00A7b\u2642\u00A7r", "");
		// --- get teams and suffix ---
		EnumAge age = Logic.getVisibleAge(name, uuid, isSelf, isGuiRender);
		EnumGender gender = Logic.getVisibleGender(name, uuid, isSelf, isGuiRender);
		String suffix = Logic.getNameDecor(age, gender);
		// --- final result ---
		return oldStr + suffix;
	}
}
