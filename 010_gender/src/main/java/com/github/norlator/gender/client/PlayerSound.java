/*
 * Builds a sound in the PLAYERS category whose volume and pitch come from the caller and whose
 * position is copied from the given player when it is constructed.
 */
package com.github.norlator.gender.client;

import net.minecraft.client.audio.PositionedSound;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class PlayerSound extends PositionedSound {

    public PlayerSound(ResourceLocation resource, float volume, float pitch, EntityPlayer player) {
        super(resource, SoundCategory.PLAYERS);
        this.field_147662_b = volume;
        this.field_147663_c = pitch;
        // The player's double coordinates are narrowed to float and read only once, here in the
        // constructor.
        this.field_147660_d = (float) player.field_70165_t;
        this.field_147661_e = (float) player.field_70163_u;
        this.field_147658_f = (float) player.field_70161_v;
        this.field_147659_g = false;
    }

}
