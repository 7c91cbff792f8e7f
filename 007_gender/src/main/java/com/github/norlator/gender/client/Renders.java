package com.github.norlator.gender.client;

import com.github.norlator.gender.core.client.Config;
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

public final class Renders
{
	/** Random instance used for particles. */
	private static final Random random = new Random();
	// Textures
	/** Husk texture. */
	private static final ResourceLocation TEX_HUSK = new ResourceLocation("minecraft", "textures/entity/zombie/husk.png");
	// Other
	/** True if it is Valentine's Day during creation of this class. */
	private static boolean isValentine = false;

	/**
	 * Called when instance of this class is created (Used to determine if it is
	 * Valentine's Day or not).
	 */
	public Renders()
	{
		// The flag is static but only set here, so it reflects the date when the last instance was
		// built, not the current render.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Calendar.MONTH counts from zero, so adding 1 makes February equal 2.
		isValentine = calendar.get(Calendar.MONTH) + 1 == 2 && calendar.get(Calendar.DATE) == 14;
	}

	/**
	 * Copies the body rotation onto the cynthia and stephanie model parts.
	 * 
	 * @param bipedBody
	 *            Body part the rotation is taken from.
	 * @param cynthia
	 *            Cynthia model part.
	 * @param stephanie
	 *            Stephanie model part.
	 */
	public static void onEvent(final ModelRenderer bipedBody, final ModelRenderer cynthia, final ModelRenderer stephanie)
	{
		// The three fields are copied from bipedBody so both parts follow the body each frame.
		cynthia.field_78795_f = bipedBody.field_78795_f;
		cynthia.field_78796_g = bipedBody.field_78796_g;
		cynthia.field_78808_h = bipedBody.field_78808_h;
		stephanie.field_78795_f = bipedBody.field_78795_f;
		stephanie.field_78796_g = bipedBody.field_78796_g;
		stephanie.field_78808_h = bipedBody.field_78808_h;
	}

	/**
	 * Called when player is (maybe) next to be rendered.
	 * 
	 * @param entity
	 *            Entity being rendered.
	 * @param bipedBody
	 *            Body part of the model.
	 * @param cynthia
	 *            Cynthia model part.
	 * @param stephanie
	 *            Stephanie model part.
	 * @param scale
	 *            Render scale.
	 */
	public static void onEvent(Entity entity, ModelRenderer bipedBody, ModelRenderer cynthia, ModelRenderer stephanie, float scale)
	{
		// Skipped when the body part's flag is off or the entity is not a player.
		if(!bipedBody.field_78806_j || !(entity instanceof EntityPlayer)) return;
		EntityPlayer ply = (EntityPlayer) entity;
		// Concatenation turns a null UUID into the text "null" instead of throwing.
		String uuid = "" + AccessorMC.getUuid(ply);
		String name = AccessorMC.getName(ply);
		boolean isCurrentClient = AccessorMC.isSelf(ply);
		EnumAge age = RenderLogic.getRenderAge(name, uuid, isCurrentClient);
		EnumGender gender = RenderLogic.getRenderGender(name, uuid, isCurrentClient);
		EnumModel model = RenderLogic.getRenderModel(name, uuid, isCurrentClient);
		// Check if player is naked
		boolean isNakedFemale = isNaked(ply) && (gender == EnumGender.FEMALE || gender == EnumGender.OTHER) && age != EnumAge.CHILD;
		// Needs no armor in any equipment slot, FEMALE or OTHER gender, and not a child.
		if(isNakedFemale)
		{
			// Any model declared at or after CYNTHIA draws the cynthia part, and STEPHANIE also
			// draws the stephanie part, so reordering EnumModel changes which parts appear.
			if(model.ordinal() >= EnumModel.CYNTHIA.ordinal()) cynthia.func_78785_a(scale);
			if(model.ordinal() == EnumModel.STEPHANIE.ordinal()) stephanie.func_78785_a(scale);
		}
	}

	/**
	 * Called when the {@link ResourceLocation} is needed for an alternate entity.
	 * 
	 * @param uuid
	 *            UUID of the player.
	 * @return Player skin {@link ResourceLocation} for the provided entity uuid.
	 */
	public static ResourceLocation onEvent(UUID uuid)
	{
		// A UUID with no loaded player falls back to the male texture.
		EntityPlayer entity = AccessorMC.getPlayerByUuid(uuid);
		if(entity != null)
		{
			String name = AccessorMC.getName(entity);
			boolean isCurrentClient = AccessorMC.isSelf(entity);
			EnumAge age = RenderLogic.getRenderAge(name, uuid.toString(), isCurrentClient);
			EnumGender gender = RenderLogic.getRenderGender(name, uuid.toString(), isCurrentClient);
			// OTHER always gets the Alex texture, whatever the age.
			if(gender == EnumGender.OTHER) return GenderClient.TEX_PLAYER_ALEX;
			else if(gender == EnumGender.FEMALE) return age == EnumAge.CHILD ? GenderClient.TEX_PLAYER_FEMALE_CHILD : GenderClient.TEX_PLAYER_FEMALE;
			else return age == EnumAge.CHILD ? GenderClient.TEX_PLAYER_MALE_CHILD : GenderClient.TEX_PLAYER_MALE;
		}
		else return GenderClient.TEX_PLAYER_MALE;
	}

	/**
	 * Called when IPlayerModel is (maybe) next to be rendered.
	 * 
	 * @param entity
	 *            Player being rendered.
	 */
	public static void onEvent(EntityLivingBase entity)
	{
		float scale = 1;
		// Precondition: the entity must be a player, or this cast throws.
		EntityPlayer ply = (EntityPlayer) entity;
		String uuid = "" + AccessorMC.getUuid(ply);
		String name = AccessorMC.getName(ply);
		boolean isCurrentClient = AccessorMC.isSelf(ply);
		EnumAge age = RenderLogic.getRenderAge(name, uuid, isCurrentClient);
		EnumGender gender = RenderLogic.getRenderGender(name, uuid, isCurrentClient);
		// Scale model according to age and gender
		if(age == EnumAge.CHILD)
		{
			// A child female is drawn at about 83% size and any other child at about 79%. An adult
			// female is drawn at 93.6%, and everyone else at 1, unchanged.
			if(gender == EnumGender.FEMALE) scale = 0.829546f;
			else scale = 0.786453f;
		}
		else if(gender == EnumGender.FEMALE) scale = 0.936f;
		// glScalef multiplies the current matrix, so it affects everything drawn after it in this
		// pass.
		GL11.glScalef(scale, scale, scale);
		spawnHearts(ply);
	}

	/**
	 * Called when the provided EntityZombie is (maybe) next to be rendered.
	 * 
	 * @param zombie
	 *            Zombie being rendered.
	 */
	public static ResourceLocation onEvent(EntityZombie zombie)
	{
		// If the zombie is a husk return that texture instead
		if(zombie instanceof EntityHusk) return TEX_HUSK;
		// The entity id picks the gender, so a zombie keeps it for as long as its id stays the
		// same.
		boolean isFemale = isZombieFemale(zombie.func_145782_y());
		if(zombie.func_70631_g_()) return isFemale ? GenderClient.TEX_ZOMBIE_FEMALE_CHILD : GenderClient.TEX_ZOMBIE_MALE_CHILD;
		return isFemale ? GenderClient.TEX_ZOMBIE_FEMALE : GenderClient.TEX_ZOMBIE_MALE;
	}

	/**
	 * Checks if provided entity id is above zero and whether or not zombie genders
	 * is enabled. If all of that is true the zombie is female when the entity id
	 * is divisible by three.
	 * 
	 * @param entity
	 *            Entity id of the zombie.
	 * @return True if the specified entity should be female.
	 */
	private static boolean isZombieFemale(double entity)
	{
		// An id of zero or less is never female. Otherwise ids divisible by three are female, so
		// id 9 is female and id 10 is male. When zombieGenders is off, every zombie is male.
		return entity <= 0 || !Config.zombieGenders.getValue() ? false : (entity % 3) == 0;
	}

	/**
	 * Checks if none of the provided player's equipment is armor.
	 * 
	 * @param player
	 *            Player to check.
	 * @return True if the player has no armor item equipped or held.
	 */
	private static boolean isNaked(EntityPlayer player)
	{
		// Any single armor item makes the player count as not naked.
		for(ItemStack stack : player.func_184209_aF()) if(stack.func_77973_b() instanceof ItemArmor) return false;
		return true;
	}

	/**
	 * Create hearts particle above player for special occasions.
	 * 
	 * @param entity
	 *            Player being rendered.
	 */
	private static void spawnHearts(EntityPlayer entity)
	{
		EntityPlayer playerOne = null;
		EntityPlayer playerTwo = null;
		// The pair is only looked up when the local username is one of the two names: the local
		// player fills its own slot and the other is found by name. Otherwise isBoth stays false.
		if(AccessorMC.getSelfUsername().equals("PlayerOne"))
		{
			playerOne = AccessorMC.mc().field_71439_g;
			playerTwo = AccessorMC.getPlayerByName("PlayerTwo");
		}
		else if(AccessorMC.getSelfUsername().equals("PlayerTwo"))
		{
			playerTwo = AccessorMC.mc().field_71439_g;
			playerOne = AccessorMC.getPlayerByName("PlayerOne");
		}
		// Check if we found both or not
		boolean isBoth = playerTwo != null && playerOne != null;
		// Get distance from client to player
		float distance = AccessorMC.mc().field_71439_g.func_70032_d(entity);
		// Only on Valentine's Day or when both players were found, and only close by
		if((isValentine || isBoth) && distance < 7.6 && distance > 0)
		{
			// With both players found, the chance depends on how far apart they are, not on the
			// distance to the viewer.
			float dist = isBoth ? playerOne.func_70032_d(playerTwo) : distance;
			// The closer the players, the higher the chance
			int chance = (int) (5000f * dist);
			// If chance is met, generate particle above player head
			if(random.nextInt(chance) < 100)
			{
				// The offset is uniform between minus and plus field_70130_N around the entity,
				// for example within ±0.3 when that field is 0.3.
				double x = entity.field_70165_t + random.nextFloat() * entity.field_70130_N * 2 - entity.field_70130_N;
				// Other players get the particle from half a block above their position upward,
				// within field_70131_O. Other entities start one block lower.
				double y = entity.field_70163_u + (entity instanceof AbstractClientPlayer ? 0.5 : -1) + random.nextFloat() * entity.field_70131_O;
				double z = entity.field_70161_v + random.nextFloat() * entity.field_70130_N * 2 - entity.field_70130_N;
				AccessorMC.addParticle(x, y, z);
			}
		}
	}
}
