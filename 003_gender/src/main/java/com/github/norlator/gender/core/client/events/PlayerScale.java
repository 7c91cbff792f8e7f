/*
 * Returns the model scale for a player from its visible age and gender. On the checked date, or
 * for one listed name, it sometimes also spawns a particle near a close player. valentines is
 * static and is set only when a PlayerScale is constructed.
 */
package com.github.norlator.gender.core.client.events;

import com.github.norlator.gender.core.client.Logic;
import com.github.norlator.gender.core.client.MCC;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class PlayerScale {

	private static Random random = new Random();
	private static boolean valentines = false;
	
	/** 
	 * Do a few things related to scaling
	 * 
	 * @return Float scale value of model
	 */
	public static float get(final MCC mca, final String name, final String uuid, final boolean isSelf, final float dist, final double x, final double y, final double z, final float width, final float height) {
		
		final EnumAge age = Logic.getVisibleAge(name, uuid, isSelf, mca.isGuiRender());
        final EnumGender gender = Logic.getVisibleGender(name, uuid, isSelf, mca.isGuiRender());
        
        if (dist < 7.6 && dist > 0 && (valentines || name.equals("ExamplePlayer"))) {
        	// The chance falls with distance. At dist 2 the bound is 10000, so about 1 call in 100
        	// spawns a particle; at dist 0.02 or below the bound is at most 100, so every call
        	// spawns one.
        	if (random.nextInt((int) (5000*dist)) < 100) {
	        	// Spreads x and z over width on either side of the position. y spreads over height
	        	// above a base that is 0.5 up for the local player and 1 down for others.
	        	final double particleX = x + (random.nextFloat() * width * 2f) - width; 
		        final double particleY = y + (isSelf ? 0.5d : -1d) + (random.nextFloat() * height); 
		        final double particleZ = z + (random.nextFloat() * width * 2f) - width;
		        mca.addParticle(particleX, particleY, particleZ);
        	}
		}
		return PlayerScale.getScale(age, gender);
	}
	
	/**
	 * @return Float scale value of model
	 */
	private static float getScale(EnumAge age, EnumGender gender) {
		return (float) age.getScale(gender);
	}

	
	public PlayerScale() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Calendar.MONTH counts from 0, so the +1 makes February equal 2.
		valentines = calendar.get(Calendar.MONTH) + 1 == 02 && calendar.get(Calendar.DAY_OF_MONTH) == 14;
	}

}
