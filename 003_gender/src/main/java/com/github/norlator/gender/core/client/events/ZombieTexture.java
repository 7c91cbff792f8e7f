/*
 * Picks a zombie texture: child zombies use the EIGHT age and adults use ADULT, and the gender
 * comes from Logic.isZombieFemale for the entity ID.
 */
package com.github.norlator.gender.core.client.events;

import com.github.norlator.gender.core.client.Logic;
import com.github.norlator.gender.core.client.assets.Assets;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;

public class ZombieTexture {
	
	/**
	 * Choose a texture asset path for zombies
	 * @return an assets path object
	 */
	public static Object get(final int entityID, final boolean isChild) {
		final EnumAge age = isChild ? EnumAge.EIGHT : EnumAge.ADULT;
		final EnumGender gender = Logic.isZombieFemale(entityID) ? EnumGender.FEMALE : EnumGender.MALE;
		return Assets.selectTextureZombie(age, gender).get();
	}

}
