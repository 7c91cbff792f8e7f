/*
 * Client render hooks that choose player and zombie textures, player scale and whether the two
 * extra body parts show. Each player's settings are looked up in the client list manager by
 * username and UUID. Normally the values come from PlayerSettingsLogic. While a ScreenProfile or
 * ScreenList is open, the stored age, gender and model are read directly instead, and a missing
 * profile is created first. playerScale also calls effect, which may spawn particles. The shared
 * vday flag is set only by the constructor.
 */
package com.github.norlator.Gender.sides.client.render;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.MinecraftFunct;
import com.github.norlator.Gender.config.ModConfiguration;
import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.EnumSettingGender;
import com.github.norlator.Gender.profiles.PlayerPreferences;
import com.github.norlator.Gender.sides.client.PlayerSettingsLogic;
import com.github.norlator.Gender.sides.client.SideClient;
import com.github.norlator.Gender.sides.client.gui.ScreenList;
import com.github.norlator.Gender.sides.client.gui.ScreenProfile;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.HuskEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ResourceLocation;

public class RenderHooks
{
	private static final ResourceLocation texHusk = new ResourceLocation("textures/entity/zombie/husk.png");
	/**
	 * Stays false until a RenderHooks instance is built, and is never recomputed afterwards.
	 */
	private static boolean vday = false;

	public RenderHooks()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Calendar.MONTH is zero-based, so adding 1 and comparing with 2 tests for February;
		// together with day 14 this gives a single date each year.
		vday = (calendar.get(Calendar.MONTH) + 1 == 2) && (calendar.get(Calendar.DAY_OF_MONTH) == 14);
	}

	public static void playerRotate(ModelRenderer bipedBody, ModelRenderer cynthia, ModelRenderer stephanie)
	{
		// Both parts get the same func_217177_a call with bipedBody, so they follow the body in
		// the same way.
		cynthia.func_217177_a(bipedBody);
		stephanie.func_217177_a(bipedBody);
	}

	public static void playerRender(AbstractClientPlayerEntity player, ModelRenderer bipedBody, ModelRenderer cynthia, ModelRenderer stephanie)
	{
		// Both flags are cleared first, so each early return leaves the parts off. They are turned
		// on again only further down.
		cynthia.field_78806_j = false;
		stephanie.field_78806_j = false;

		// If the body part's own flag is off, the extra parts stay off too.
		if (!bipedBody.field_78806_j)
			return;

		String uuid = "" + player.func_146103_bH().getId().toString();
		String username = "" + player.func_146103_bH().getName();

		// target may be null when no profile exists. The PlayerSettingsLogic getters below are
		// passed that null as-is.
		PlayerPreferences target = Gender.client().getListManager().getPlayer(username, uuid);

		boolean isChild = PlayerSettingsLogic.getIsDisplayedAsChild(target);
		boolean isFemale = PlayerSettingsLogic.getIsDisplayedAsFemale(target);
		short intModel = (short) PlayerSettingsLogic.getDisplayedModel(target);

		// On the profile and list screens the stored settings replace the displayed ones.
		// getPlayerElseCreate ensures there is a non-null profile to read.
		if (MinecraftFunct.mc().field_71462_r instanceof ScreenProfile || MinecraftFunct.mc().field_71462_r instanceof ScreenList)
		{
			if (target == null)
				target = Gender.client().getListManager().getPlayerElseCreate(username, "" + uuid.toString());

			isChild = target.getAge() == EnumSettingAge.CHILD;
			isFemale = target.getGender() == EnumSettingGender.FEMALE;
			intModel = target.getModel().settingValue;
		}

		// For an adult female player wearing no armor: model 0 shows no part, 1 shows only
		// cynthia, and 2 shows both. Any single armor piece hides both.
		boolean noArmor = !isWearingArmor(player);
		if (noArmor && isFemale && !isChild)
		{
			if (intModel > 0)
				cynthia.field_78806_j = true;

			if (intModel == 2)
				stephanie.field_78806_j = true;
		}
	}

	/**
	 * Scans the loaded players for one whose profile id equals uuid using ==. With no world, no
	 * player list or no match it falls back to texMale.
	 */
	public static ResourceLocation playerTexture(UUID uuid)
	{
		if (MinecraftFunct.mc().field_71441_e != null)
		{
			List<AbstractClientPlayerEntity> players = MinecraftFunct.getPlayers();

			if (players != null)
				for (AbstractClientPlayerEntity player : players)
				{
					GameProfile gameProfile = player.func_146103_bH();
					if (gameProfile.getId() == uuid)
					{
						String username = gameProfile.getName();
 
						PlayerPreferences target = Gender.client().getListManager().getPlayer(username, "" + uuid.toString());

						boolean isChild = PlayerSettingsLogic.getIsDisplayedAsChild(target);
						boolean isFemale = PlayerSettingsLogic.getIsDisplayedAsFemale(target);

						if (MinecraftFunct.mc().field_71462_r instanceof ScreenProfile || MinecraftFunct.mc().field_71462_r instanceof ScreenList)
						{
							if (target == null)
								target = Gender.client().getListManager().getPlayerElseCreate(username, "" + uuid.toString());

							isChild = target.getAge() == EnumSettingAge.CHILD;
							isFemale = target.getGender() == EnumSettingGender.FEMALE;
						}

						// Picks one of four textures: female or male, each with a child variant.
						if (isFemale)
							return (isChild ? SideClient.texFemaleC : SideClient.texFemale);
						else
							return (isChild ? SideClient.texMaleC : SideClient.texMale);
					}
				}
		}

		return SideClient.texMale;
	}

	/**
	 * The entity is cast to PlayerEntity without a check, so callers must pass a player or get a
	 * ClassCastException.
	 */
	public static void playerScale(LivingEntity entity, MatrixStack matrixStackIn)
	{
		float scale = 0.9375f;

		PlayerEntity player = (PlayerEntity) entity;
		String uuid = player.func_146103_bH().getId().toString();
		String username = player.func_146103_bH().getName();

		PlayerPreferences target = Gender.client().getListManager().getPlayer(username, uuid);

		boolean isChild = PlayerSettingsLogic.getIsDisplayedAsChild(target);
		boolean isFemale = PlayerSettingsLogic.getIsDisplayedAsFemale(target);

		if (MinecraftFunct.mc().field_71462_r instanceof ScreenProfile || MinecraftFunct.mc().field_71462_r instanceof ScreenList)
		{
			if (target == null)
				target = Gender.client().getListManager().getPlayerElseCreate(username, "" + uuid.toString());

			isChild = target.getAge() == EnumSettingAge.CHILD;
			isFemale = target.getGender() == EnumSettingGender.FEMALE;
		}

		// Scale table: adult male keeps 0.9375, adult female 0.8735, child female 0.767046, child
		// male 0.723953. The same factor is applied on all three axes.
		if (isChild)
			if (isFemale)
				scale = 0.767046f;
			else
				scale = 0.723953f;
		else if (isFemale)
			scale = 0.8735f;

		matrixStackIn.func_227862_a_(scale, scale, scale);

		// The particle effect runs on every scale call, after the scale has been applied.
		effect(player);
	}

	/**
	 * Husks always get the husk texture. Other zombies take their gender from their entity id, and
	 * func_70631_g_ selects the child variants.
	 */
	public static ResourceLocation zombieTexture(ZombieEntity entityZombie)
	{
		if (entityZombie instanceof HuskEntity)
			return texHusk;
		else
		{
			boolean f = isZombieFemale(entityZombie.func_145782_y());
			if (entityZombie.func_70631_g_())
				return f ? SideClient.texFemaleZC : SideClient.texMaleZC;
			else
				return f ? SideClient.texFemaleZ : SideClient.texMaleZ;
		}
	}

	private static boolean isWearingArmor(LivingEntity entity)
	{
		// Returns true at the first ArmorItem found among the entity's equipment stacks; null
		// stacks are skipped.
		for (ItemStack itemStack : entity.func_184209_aF())
			if (itemStack != null && itemStack.func_77973_b() instanceof ArmorItem)
				return true;

		return false;
	}

	/**
	 * Gender is off when the id is 0 or below, or when the config option is disabled. Otherwise
	 * every 16th id is female, for example id 32 gives female and id 33 gives male.
	 */
	private static boolean isZombieFemale(double entityId)
	{
		if (!(entityId <= 0) && ModConfiguration.enableZombieGenders.getValue())
			return entityId % 16 == 0;
		else
			return false;
	}

	// Occasionally spawns particles around nearby players on Feb 14 or when the two special players stand close together
	private static void effect(LivingEntity e)
	{
		if (! (e instanceof PlayerEntity) )
			return;

		PlayerEntity jj = null, pix = null;
		// The rendered entity is stored in the slot that matches the local username. The loop
		// below then searches the loaded players for the other name.
		if (MinecraftFunct.getSelfUsername().equals("PlayerBeta"))
			jj = (PlayerEntity) e;
		else if (MinecraftFunct.getSelfUsername().equals("PlayerAlpha"))
			pix = (PlayerEntity) e;
		
		boolean isPixORjjw = pix != null || jj != null;
		if (isPixORjjw)
			for (Object o : MinecraftFunct.getPlayers())
				if (o instanceof PlayerEntity)
				{
					PlayerEntity p = (PlayerEntity) o;
					if (p.func_146103_bH().getName().equals("PlayerAlpha") && jj != null)
						pix = p;
					else if (p.func_146103_bH().getName().equals("PlayerBeta") && pix != null)
						jj = p;
				}

		// wuv is true only when both named players were found and their distance from each other
		// passes isWithinRange.
		boolean wuv = (pix != null && jj != null) ? isWithinRange(jj.func_70032_d(pix)) : false;
		
		float dst = MinecraftFunct.mc().field_71439_g.func_70032_d(e);
		// Particles are possible only on the vday date or when wuv holds, and only for entities
		// within range of the local player.
		if ((vday || wuv)  && isWithinRange(dst))
		{
			Random r = new Random();
			// The chance is 100 in 5000 × distance. For example, a distance of 2 gives a bound of
			// 10000 and a 1% chance; distances below 0.02 give a bound of 100 or less, so it
			// always fires. When wuv holds, the pair's distance is used instead of dst.
			if (r.nextInt( (int) (5000 * (wuv ? jj.func_70032_d(pix) : dst)) ) < 100)
			{
				double xSpeed = r.nextGaussian() * 0.02D;
				double ySpeed = r.nextGaussian() * 0.02D;
				double zSpeed = r.nextGaussian() * 0.02D;
				// x and z are spread evenly up to func_213311_cf on either side of the entity. y
				// starts 0.5 above for client players or 1.0 below for others, then adds up to
				// func_213302_cg.
				double x = e.func_226277_ct_() + (r.nextFloat() * e.func_213311_cf() * 2.0F) - e.func_213311_cf();
				double y = e.func_226278_cu_() + (e instanceof AbstractClientPlayerEntity ? 0.5 : -1.0) + r.nextFloat() * e.func_213302_cg();
				double z = e.func_226281_cx_() + (r.nextFloat() * e.func_213311_cf() * 2.0F) - e.func_213311_cf();

				MinecraftFunct.addParticle(ParticleTypes.field_197633_z, true, x, y, z, xSpeed, ySpeed, zSpeed);
			}
		}
	}

	private static boolean isWithinRange(float dst)
	{
		// The range is strictly under 7.6 and excludes exactly 0, so an entity measured against
		// itself never counts.
		return (dst < 7.6) && (dst != 0);
	}
}
