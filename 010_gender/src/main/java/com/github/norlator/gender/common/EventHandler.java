/*
 * Reacts to Forge events on both sides, reading display decisions from PlayerSettingLogic and
 * switches from Config. On the client it replaces the player hurt sound with a male or female one,
 * pitched up for children; on the server it marks chat names by gender and, at login, sends the
 * joiner the settings of online players before broadcasting the joiner's own keeper.
 */
package com.github.norlator.gender.common;

import com.github.norlator.gender.client.Config;
import com.github.norlator.gender.client.PlayerSound;
import com.github.norlator.gender.common.PlayerSettingsManager.PlayerSettingKeeper;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.PlaySoundAtEntityEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EventHandler {
    private Random rand;
    /**
     * Appended right after the username inside the angle brackets of chat lines.
     */
    private String charM = "\u00ef\u00bf\u00bd3\u2642\u00ef\u00bf\u00bdr";
    private String charF = "\u00ef\u00bf\u00bd5\u2640\u00ef\u00bf\u00bdr";

    public static final ResourceLocation hurtMale = new ResourceLocation("gender", "malehurt");
    public static final ResourceLocation hurtFemale = new ResourceLocation("gender", "femalehurt");

    public EventHandler() {
        rand = new Random();
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void onSoundAtEntity(PlaySoundAtEntityEvent e) {
        // Leaves the event alone for non-players, or when either the gender switch or the
        // gender-sound switch is off.
        if (e.getEntity() == null || !(e.getEntity() instanceof EntityPlayer) || (!Config.config().enablePlayerGenderSounds || !Config.config().enablePlayerGenders)) {
            return;
        }
        EntityPlayer entity = (EntityPlayer) e.getEntity();
        if (preventDouble(entity)&& e.getSound().func_187503_a().toString().equals("minecraft:entity.player.hurt"))
        {
            boolean f = PlayerSettingLogic.getIsDisplayedAsFemale(entity.getDisplayNameString());
            ResourceLocation sound = f ? hurtFemale : hurtMale;
            float vol = 1.0f;
            // The random part lies between -0.2 and 0.2, so adults get 0.8 to 1.2 and children,
            // with 0.3 added, get 1.1 to 1.5.
            float pitch = ((rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f)
                    + (PlayerSettingLogic.getIsDisplayedAsChild(entity.getDisplayNameString()) ? 0.3f : 0f);
            Minecraft.func_71410_x().func_147118_V().func_147682_a(new PlayerSound(sound, vol, pitch, entity));
        }
    }

    @SubscribeEvent
    @SideOnly(Side.SERVER)
    public void chatRecievedC(ServerChatEvent e) {
        if (!Config.config().enablePlayerGenders) {
            return;
        }
        try {
            String message = e.getMessage();
            String username = e.getUsername();
            String prefix = "";
            if (username == null || message == null) {
                return;
            }
            // The line is rebuilt as the name with its marker inside the same brackets, then the
            // message.
            prefix = PlayerSettingLogic.getIsDisplayedAsFemale(username) ? charF : charM;
            e.setComponent(new TextComponentString("<" + username + prefix + "> " + message));
        } catch (Exception e2) {
            return;
        }
    }

    @SubscribeEvent
    @SideOnly(Side.SERVER)
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent e) {
        // Sends the joiner the settings of online players before its own keeper is fetched or
        // created.
        PacketHandler.sendFromServerToPlayer((EntityPlayerMP) e.player);
        PlayerSettingKeeper k = PlayerSettingsManager.getInstance().getOrCreate(e.player.getDisplayNameString());
        if (k != null) {
            // One hard-coded username gets its settings forced on each login under side 2, the
            // side value FlatListServer also loads under: female 1, age -1, model 2.
            if (e.player.func_70005_c_().equals("ExampleUser")) {
                k.setOrCreateForSideWithSettings((byte) 2, (byte) 1, (byte) -1, (byte) 2);
            }
            PacketHandler.sendFromServerBroadcastOne(k);
        }
    }

    // Only non-server player entities play the sound, so it isn't played twice
    private  boolean preventDouble(Entity e) {
        boolean isSP = Minecraft.func_71410_x().func_71356_B();
        boolean hasMPEntity = e instanceof  EntityPlayerMP;
        // Reduces to !hasMPEntity whatever isSP holds, since both branches require that.
        return (isSP && !hasMPEntity || (!isSP && !hasMPEntity));
    }

}
