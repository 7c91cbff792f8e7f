/*
 * Plays a player's hurt sound at a position. The sound is picked from the player's visible age and
 * gender, and the pitch is raised for younger ages.
 */
package com.github.norlator.gender.core.client.events;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.Logic;
import com.github.norlator.gender.core.client.MCC;
import com.github.norlator.gender.core.client.assets.Asset;
import com.github.norlator.gender.core.client.assets.Assets;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;

import java.util.Random;

public class PlayerHurt {
	
	private static final Random random = new Random();

	public static void event(final MCC mca, final String uuid, final String name, final boolean isSelf, final float x, final float y, final float z) {

        final EnumAge age = Logic.getVisibleAge(name, uuid, isSelf, mca.isGuiRender());
        final EnumGender gender = Logic.getVisibleGender(name, uuid, isSelf, mca.isGuiRender());
        
        float pitchChange = 0.0f;
        // Only CHILD and TEEN ages pass isChild, and all their symbols are numeric, so parsing
        // succeeds. EIGHT gives 1 - 8/18 ≈ 0.56, and SEVENTEEN gives about 0.06.
        if (age.isChild() && Integer.valueOf(age.getSymbol()) instanceof Integer) {
        	pitchChange = 1.0f - Integer.valueOf(age.getSymbol()) / 18f;
        }
        // The random part lies between -0.125 and 0.125, so adults get a pitch of 1.0 to 1.25, and
        // EIGHT gets about 1.56 to 1.81.
        final float pitch = ((random.nextFloat() - random.nextFloat()) * 0.125f) + 1.125f + pitchChange;
        
        Asset sound = Assets.selectHurt(age, gender);
        
        Gender.client().accessor().play(sound, pitch, x,y,z);
        
	}
}
