/*
 * Static hooks that change how biped models and players are drawn on the client. A map keyed by
 * ModelBiped holds one ModelParts per model; init must register a model before setRotations or
 * render use it, since models.get returns null for an unknown model and the following call then
 * throws. Player textures, name heights, chat colours and scale are chosen from PlayerSettingLogic
 * flags looked up by display or profile name, while zombie gender comes only from the entity id.
 * The pre-render callback also may spawn heart particles.
 */
package com.github.norlator.gender.client;

import com.github.norlator.gender.common.PlayerSettingLogic;
import com.mojang.authlib.GameProfile;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.ZombieType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderHooks {

    /**
     * Filled only by init; the key is the model instance itself, so each ModelBiped needs its own
     * init call.
     */
    private static HashMap<ModelBiped, ModelParts> models = new HashMap<ModelBiped, ModelParts>();

    public static final ResourceLocation texFemaleC = new ResourceLocation("gender", "textures/entity/charfemalechild.png");
    public static final ResourceLocation texFemale = new ResourceLocation("gender", "textures/entity/charfemale.png");
    public static final ResourceLocation texMaleC = new ResourceLocation("gender", "textures/entity/charmalechild.png");
    public static final ResourceLocation texMale = new ResourceLocation("minecraft", "textures/entity/steve.png");

    public static final ResourceLocation texFemaleZC = new ResourceLocation("gender", "textures/entity/zombiefemalechild.png");
    public static final ResourceLocation texFemaleZ = new ResourceLocation("gender", "textures/entity/zombiefemale.png");
    public static final ResourceLocation texMaleZC = new ResourceLocation("gender", "textures/entity/zombiemalechild.png");
    public static final ResourceLocation texMaleZ = new ResourceLocation("minecraft", "textures/entity/zombie/zombie.png");

    private static final ResourceLocation zombiePigmanTextures = new ResourceLocation("textures/entity/zombie_pigman.png");
    private static final ResourceLocation zombieTextures = new ResourceLocation("textures/entity/zombie/zombie.png");
    private static final ResourceLocation zombieVillagerTextures = new ResourceLocation("textures/entity/zombie/zombie_villager.png");

    /**
     * Replaces any earlier ModelParts for the same instance, because HashMap.put overwrites the
     * key.
     */
    public static void init(ModelBiped instance) {
        models.put(instance, new ModelParts(instance));
    }

    public static void setRotations(ModelBiped instance) {
        models.get(instance).setRotations(instance.field_78115_e);
    }

    /**
     * Zombies are checked first, so a zombie never reaches the player branch; pig zombies and
     * zombies wearing a chest armour piece are skipped entirely.
     */
    public static void render(ModelBiped instance, Entity entity, float partialTicks) {
        if (entity instanceof EntityZombie && !(entity instanceof EntityPigZombie) && !hasArmorEntity((EntityLivingBase) entity)) {
            // Only zombies picked by isZombieFemale whose func_70631_g_ returns false get the
            // extra parts.
            if (isZombieFemale(entity.func_145782_y()) && !((EntityZombie)entity).func_70631_g_()) {
                // When func_70093_af is true the parts are translated 0.2 along y before drawing.
                if (entity.func_70093_af()) GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
                // settingZombieModel is the render type, so 0 hides the parts, 1 shows only the
                // first one and other values show both.
                models.get(instance).render(partialTicks, Config.config().settingZombieModel);
            }
        }
        else if (entity instanceof EntityPlayer) {
            EntityPlayer p = (EntityPlayer)entity;
            // Players get the parts only when shown as female, not shown as a child and not
            // wearing a chest armour piece; the model level comes from PlayerSettingLogic for that
            // name.
            if (PlayerSettingLogic.getIsDisplayedAsFemale(p.getDisplayNameString()) && !PlayerSettingLogic.getIsDisplayedAsChild(p.getDisplayNameString()) && !hasArmorEntity((EntityPlayer)entity)) {
                if (entity.func_70093_af()) GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
                models.get(instance).render(partialTicks, PlayerSettingLogic.getIsDisplayedModel(p.getDisplayNameString()));
            }
        }
    }

    public static void renderGenderLayer(ModelBiped instance, EntityPlayer e, float f) {
    }

    /**
     * Scans the client world's player list for the profile whose id equals uuid and picks one of
     * four textures from the female and child flags of that profile's name.
     */
    public static ResourceLocation getPlayerTexture(UUID uuid) {
        if (Minecraft.func_71410_x().field_71441_e != null) {
            GameProfile[] profiles = new GameProfile[Minecraft.func_71410_x().field_71441_e.field_73010_i.size()];

            for (int i = 0; i < Minecraft.func_71410_x().field_71441_e.field_73010_i.size(); i++) {
                profiles[i] = ((EntityPlayer)Minecraft.func_71410_x().field_71441_e.field_73010_i.get(i)).func_146103_bH();
                // Objects.equals is used so a null id or null uuid compares without throwing.
                if (Objects.equals(profiles[i].getId(), uuid)) {
                    boolean isChild = PlayerSettingLogic.getIsDisplayedAsChild(profiles[i].getName());
                    if (PlayerSettingLogic.getIsDisplayedAsFemale(profiles[i].getName())) return isChild ? texFemaleC : texFemale;
                    else return isChild ? texMaleC : texMale;
                }
            }
        }
        // Reached when no world is loaded or no loaded player has this uuid.
        return texMale;
    }

    /**
     * Nested conditions give four results for players: child and female 10, child and male 13,
     * adult female 3, adult male 0; any non-player entity also gets 0.
     */
    public static byte getNameHeight(Entity e)  {
        return (byte)(e instanceof EntityPlayer ? PlayerSettingLogic.getIsDisplayedAsChild(((EntityPlayer)e).getDisplayNameString()) ? PlayerSettingLogic.getIsDisplayedAsFemale(((EntityPlayer)e).getDisplayNameString()) ? 10 : 13 : PlayerSettingLogic.getIsDisplayedAsFemale(((EntityPlayer)e).getDisplayNameString()) ? 3 : 0 : 0);
    }

    /**
     * Returns a darker colour for a player when chat colours are enabled (0x3F153F for female,
     * 0x153F3F otherwise) and 0x20FFFFFF when disabled or when the entity is not a player.
     */
    public static int getChatColor1(Entity e) {
        return (e instanceof EntityPlayer && Config.config().enableChatColors ? PlayerSettingLogic.getIsDisplayedAsFemale(((EntityPlayer)e).getDisplayNameString()) ? 0x3F153F : 0x153F3F : 0x20FFFFFF);
    }

    /**
     * Brighter partner of getChatColor1 with the same choice: 0xFF55FF or 0x55FFFF, and 0xFFFFFFFF
     * otherwise.
     */
    public static int getChatColor2(Entity e) {
        return (e instanceof EntityPlayer && Config.config().enableChatColors ? PlayerSettingLogic.getIsDisplayedAsFemale(((EntityPlayer)e).getDisplayNameString()) ? 0xFF55FF : 0x55FFFF : 0xFFFFFFFF);
    }

    public static void playerPreRenderCallback(AbstractClientPlayer entity, float partialTicks) {
        float scale = 1.0F;
        // The child check comes first and needs enablePlayerChildren; for example a female child
        // with genders enabled gets 0.829546, a child with genders disabled gets 0.786453, and an
        // adult female gets 0.936.
        if (Config.config().enablePlayerChildren && PlayerSettingLogic.getIsDisplayedAsChild(entity.getDisplayNameString())) scale = Config.config().enablePlayerGenders && PlayerSettingLogic.getIsDisplayedAsFemale(entity.getDisplayNameString()) ? 0.829546F : 0.786453F;
        else if (Config.config().enablePlayerGenders && PlayerSettingLogic.getIsDisplayedAsFemale(entity.getDisplayNameString())) scale = 0.936F;
        // Scales all three axes by the same factor, so proportions stay the same.
        GL11.glScalef(scale, scale, scale);
        tryValentinesDayEffect(entity);
    }

    /**
     * Returns true at the first stack whose item is an ItemArmor with field_77881_a equal to
     * CHEST; null stacks are skipped and other armour slots do not count.
     */
    protected static boolean hasArmorEntity(EntityLivingBase entity) {
        for (ItemStack stack : entity.func_184209_aF()) {
            if (stack != null && stack.func_77973_b() instanceof ItemArmor && ((ItemArmor)stack.func_77973_b()).field_77881_a == EntityEquipmentSlot.CHEST) {
                return true;
            }
        }
        return false;
    }

    private static final ResourceLocation ZOMBIE_TEXTURES = new ResourceLocation("textures/entity/zombie/zombie.png");
    private static final ResourceLocation HUSK_TEXTURES = new ResourceLocation("textures/entity/zombie/husk.png");

    public static ResourceLocation getZombieTexture(EntityZombie entityZombie) {
        // When func_82231_m is true the Forge villager type supplies the skin and gender is not
        // considered.
        if (entityZombie.func_82231_m()) return entityZombie.getVillagerTypeForge().getZombieSkin();
        else {
            boolean female = isZombieFemale(entityZombie.func_145782_y());
            // Husks always use the husk texture; other zombies pick among four textures by
            // func_70631_g_ and gender, for example a zombie with id 48 and func_70631_g_ false
            // gets texFemaleZ.
            return entityZombie.func_189777_di() == ZombieType.HUSK ? HUSK_TEXTURES : (entityZombie.func_70631_g_() ? female ? texFemaleZC : texMaleZC : female ? texFemaleZ : texMaleZ);
        }
    }

    /**
     * About one id in sixteen counts as female: id 32 gives 32 % 16 == 0, so true, while id 33
     * gives false; ids of zero or below, or zombie genders disabled, always give false.
     */
    private static boolean isZombieFemale(double entityId) {
        if (entityId > 0 && Config.config().enableZombieGenders) return entityId % 16D == 0D;
        else return false;
    }

    // Spawns heart particles around players on Valentine's Day or when the two listed players stand close together.
    private static void tryValentinesDayEffect(EntityLivingBase e) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH counts from 0, so adding 1 and comparing with 2 tests for February, with
        // DATE 14.
        boolean vday = calendar.get(Calendar.MONTH) + 1 == 2 && calendar.get(Calendar.DATE) == 14;
        if (e instanceof EntityPlayer) {
            EntityPlayer jj = null, pix = null;
            if (((EntityPlayer)e).func_146103_bH().getName().equals("ExampleUserA")) jj = (EntityPlayer)e;
            else if (((EntityPlayer)e).func_146103_bH().getName().equals("ExampleUserB")) pix = (EntityPlayer)e;
            // pix is filled from the world list only when jj was already found as e, and jj only
            // when pix was, so the pair is only completed when e is one of the two names.
            for (Object o : Minecraft.func_71410_x().field_71441_e.field_72996_f) {
                if (o instanceof EntityPlayer) {
                    EntityPlayer p = (EntityPlayer)o;
                    if (p.func_146103_bH().getName().equals("ExampleUserB") && jj != null) pix = p;
                    else if (p.func_146103_bH().getName().equals("ExampleUserA") && pix != null) jj = p;
                }
            }
            // The pair counts only when both were found and their distance passes isWithinRange.
            boolean wuv = pix != null && jj != null ? isWithinRange(jj.func_70032_d(pix)) : false;
            // Distance from the local player to e; particles only appear when e is within range of
            // the viewer.
            float dst = Minecraft.func_71410_x().field_71439_g.func_70032_d(e);
            if ((vday || wuv) && isWithinRange(dst)) {
                Random rand = new Random();
                // The chance falls with distance: at distance 2 the bound is 10000, so a value
                // below 100 comes up about 1% of the time per call.
                if (rand.nextInt((int)(5000F * (wuv ? jj.func_70032_d(pix) : dst))) < 100) {
                    double velX = rand.nextGaussian() * 0.02D;
                    double velY = rand.nextGaussian() * 0.02D;
                    double velZ = rand.nextGaussian() * 0.02D;
                    // x and z are spread within plus or minus the entity width around its
                    // position, and y starts 0.5 above for other players or 1.0 below otherwise,
                    // plus a random part of the height.
                    Minecraft.func_71410_x().field_71438_f.func_180442_a(EnumParticleTypes.HEART.func_179348_c(), true, e.field_70165_t + (double)(rand.nextFloat() * e.field_70130_N * 2.0F) - e.field_70130_N, e.field_70163_u + (e instanceof EntityOtherPlayerMP ? 0.5D : -1.0D) + (double)(rand.nextFloat() * e.field_70131_O), e.field_70161_v + (double)(rand.nextFloat() * e.field_70130_N * 2.0F) - e.field_70130_N, velX, velY, velZ, new int[0]);
                }
            }
        }
    }

    /**
     * A distance counts when it is below 7.6 and not exactly zero, so an entity measured against
     * itself at zero distance is excluded.
     */
    private static boolean isWithinRange(float dst) {
        return dst < 7.6D && dst != 0D;
    }

}
