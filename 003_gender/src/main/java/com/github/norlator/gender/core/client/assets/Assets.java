/*
 * Holds the client's fixed sound and texture assets and two body point lists, and maps an age and
 * gender pair to the asset to use. Static fields are built in source order when the class is first
 * used. Each build asks the host accessor in Client for the resource, so that accessor has to be
 * set before this class loads. The select methods differ in what they return for genders they do
 * not match.
 */
package com.github.norlator.gender.core.client.assets;

import com.github.norlator.gender.core.client.Client;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;

import java.util.ArrayList;

public final class Assets {
	/** Builds a new asset from a resource location. */
	public static Asset build(String location) {
		// If Client.accessor is still null here, the call throws during class initialization and
		// the class fails to load.
		return new Asset(location, Client.accessor.getResource(location));
	}
	
	/** Points of the first body model. */
	public static final ArrayList<Point> model1 = model1();
	/** Points of the second body model. */
	public static final ArrayList<Point> model2 = model2();

	public static final Asset HURT_PLAYER_FEMALE_ADULT = build("gender:hurt_female_adult");
	public static final Asset HURT_PLAYER_FEMALE_CHILD = build("gender:hurt_female_child");
	public static final Asset HURT_PLAYER_MALE_ADULT = build("gender:hurt_male_adult");
	public static final Asset HURT_PLAYER_MALE_CHILD = build("gender:hurt_male_child");
	/**
	 * Both custom-gender hurt sounds point at the same base game location, so age makes no audible
	 * difference for them.
	 */
	public static final Asset HURT_PLAYER_OTHER_ADULT = build("minecraft:entity.player.hurt");
	public static final Asset HURT_PLAYER_OTHER_CHILD = build("minecraft:entity.player.hurt");
	
	public static final Asset TEX_GENDER_UI = build("gender:textures/gui.png");
	
	public static final Asset TEX_PLAYER_FEMALE_ADULT = build("gender:textures/entity/player/female_adult.png");
	public static final Asset TEX_PLAYER_FEMALE_CHILD = build("gender:textures/entity/player/female_child.png");
	/**
	 * The male adult skin, and below it the male adult zombie skin, reuse base game textures
	 * instead of mod files.
	 */
	public static final Asset TEX_PLAYER_MALE_ADULT = build("minecraft:textures/entity/steve.png");
	public static final Asset TEX_PLAYER_MALE_CHILD = build("gender:textures/entity/player/male_child.png");
	public static final Asset TEX_PLAYER_OTHER_ADULT = build("gender:textures/entity/player/other_adult.png");
	public static final Asset TEX_PLAYER_OTHER_CHILD = build("gender:textures/entity/player/other_child.png");

	public static final Asset TEX_ZOMBIE_FEMALE_ADULT = build("gender:textures/entity/zombie/zombie_female_adult.png");
	public static final Asset TEX_ZOMBIE_FEMALE_CHILD = build("gender:textures/entity/zombie/zombie_female_child.png");
	public static final Asset TEX_ZOMBIE_MALE_ADULT = build("minecraft:textures/entity/zombie/zombie.png");
	public static final Asset TEX_ZOMBIE_MALE_CHILD = build("gender:textures/entity/zombie/zombie_male_child.png");
	
	/** Point data of the first body model. */ 
	private static ArrayList<Point> model1() {
		ArrayList<Point> points = new ArrayList<Point>();
		// Arguments run u, v, x, y, z, xd, yd, zd, in the order the Point constructor takes them.
		points.add(new Point(20, 20, -3.0F, 1, -3.0F, 6.0F, 1.0F, 1.0F));
		points.add(new Point(19, 21, -4.0F, 2, -3.0F, 8.0F, 3.0F, 1.0F));
		return points;
	}
	
	/** Point data of the second body model. */ 
	private static ArrayList<Point> model2() {
		ArrayList<Point> points = new ArrayList<Point>();
		// The second model repeats the first model's two points and then adds four more.
		points.add(new Point(20, 20, -3.0F, 1, -3.0F, 6.0F, 1.0F, 1.0F));
		points.add(new Point(19, 21, -4.0F, 2, -3.0F, 8.0F, 3.0F, 1.0F));
	
		points.add(new Point(20, 21, -3.0F, 2, -4.0F, 6.0F, 1.0F, 1.0F));
		points.add(new Point(19, 22, -4.0F, 3, -4.0F, 8.0F, 1.0F, 1.0F));
		points.add(new Point(20, 23, -3.0F, 4, -4.0F, 2.0F, 1.0F, 1.0F));
		points.add(new Point(23, 23, 1.0F, 4, -4.0F, 2.0F, 1.0F, 1.0F));
		return points;
	}
	
	/** Selects the correct hurt sound from an enum. */
	public static Asset selectHurt(EnumAge a, EnumGender g) {
		// Starts as null, so a gender other than CUSTOM, MALE or FEMALE, such as UNSET, returns
		// null, and callers must expect that.
		Asset result = null;
		
		if (g.equals(EnumGender.CUSTOM)) {
			if (a.isChild()) {
				result = HURT_PLAYER_OTHER_CHILD;
			} else {
				result = HURT_PLAYER_OTHER_ADULT;
			}
		} else if (g.equals(EnumGender.MALE)) {
			if (a.isChild()) {
				result = HURT_PLAYER_MALE_CHILD;
			} else {
				result = HURT_PLAYER_MALE_ADULT;
			}
		} else if (g.equals(EnumGender.FEMALE)) {
			if (a.isChild()) {
				result = HURT_PLAYER_FEMALE_CHILD;
			} else {
				result = HURT_PLAYER_FEMALE_ADULT;
			}
		}
		
		return result;
	}
	
	/** Returns the correct texture from an age/gender setting. */
	public static Asset selectTexturePlayer(EnumAge a, EnumGender g) {
		// Starts at the male adult texture, so UNSET or any other unmatched gender falls back to
		// it rather than to null.
		Asset result = TEX_PLAYER_MALE_ADULT;
		
		if (g.equals(EnumGender.CUSTOM)) {
			if (a.isChild()) {
				result = TEX_PLAYER_OTHER_CHILD;
			} else {
				result = TEX_PLAYER_OTHER_ADULT;
			}
		} else if (g.equals(EnumGender.MALE)) {
			if (a.isChild()) {
				result = TEX_PLAYER_MALE_CHILD;
			} else {
				result = TEX_PLAYER_MALE_ADULT;
			}
		} else if (g.equals(EnumGender.FEMALE)) {
			if (a.isChild()) {
				result = TEX_PLAYER_FEMALE_CHILD;
			} else {
				result = TEX_PLAYER_FEMALE_ADULT;
			}
		}
		
		return result;
	}

	/** Returns the correct zombie texture from an age/gender setting. */
	public static Asset selectTextureZombie(EnumAge a, EnumGender g) {
		// There is no CUSTOM branch here, so CUSTOM and UNSET zombies both get the male adult
		// texture.
		Asset result = TEX_ZOMBIE_MALE_ADULT;
		
		if (g.equals(EnumGender.MALE)) {
			if (a.isChild()) {
				result = TEX_ZOMBIE_MALE_CHILD;
			} else {
				result = TEX_ZOMBIE_MALE_ADULT;
			}
		} else if (g.equals(EnumGender.FEMALE)) {
			if (a.isChild()) {
				result = TEX_ZOMBIE_FEMALE_CHILD;
			} else {
				result = TEX_ZOMBIE_FEMALE_ADULT;
			}
		}
		
		return result;
	}
}
