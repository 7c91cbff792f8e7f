package com.github.norlator.gender.core.client.events;

import com.github.norlator.gender.core.client.Logic;
import com.github.norlator.gender.core.client.MCC;
import com.github.norlator.gender.core.client.assets.Assets;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;

public class PlayerTexture {
	
	/**
	 * Choose a texture asset path for a player; when the player with this UUID is found,
	 * its visible age and gender replace the supplied ones
	 * @return an assets path object
	 */
	public static Object get(final MCC mca, final String uuidStr, EnumAge age, EnumGender gender) {
		// When no player matches the UUID, the caller's age and gender are used unchanged.
		final Object pl = mca.getPlayerByUuid(uuidStr);
        if (pl != null) {
        	final boolean isSelf = mca.isSelf(pl);
        	final String name = mca.getName(pl);
        	age = Logic.getVisibleAge(name, uuidStr, isSelf, mca.isGuiRender());
            gender = Logic.getVisibleGender(name, uuidStr, isSelf, mca.isGuiRender());
        }
		return Assets.selectTexturePlayer(age, gender).get();
	}
}
