package com.github.norlator.gender.client;

import net.minecraft.client.audio.PositionedSound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/***
 * PlayerSound.java
 * 
 * Hurt and death sounds for each profile.
 *
 */
@SideOnly(Side.CLIENT)
public class PlayerSound extends PositionedSound
{
	// MCVERSION

	// Returns: a player-dependent sound
	// Input: sound to be played, volume, pitch, and location

	public PlayerSound(final ResourceLocation resource, final float volume, final float pitch, final float x, final float y, final float z) {
		// sets the sound category to players
		super(resource, SoundCategory.PLAYERS);
		// sets the sound volume to sound level
		// and cannot be looped
		field_147662_b = volume;
		// The remaining fields take the constructor's pitch and its x, y, z position, in that
		// order.
		field_147663_c = pitch;
		field_147660_d = x;
		field_147661_e = y;
		field_147658_f = z;
		// false here means the sound is never looped, whatever the arguments are.
		field_147659_g = false;
	}
}
