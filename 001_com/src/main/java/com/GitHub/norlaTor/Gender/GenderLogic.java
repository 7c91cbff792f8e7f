/*
 * Decides gender and age for names and numbers and turns those decisions into texture paths. The
 * name checks combine GenderManager's lists, the server lists filled from payloads and one fixed
 * name; the numeric isFemale derives a result from a number that setTexture takes from the
 * entity's k field. setTexture picks one of eight paths from these checks and the config switches,
 * then writes it into md's texture field by reflection. stringGender and stringAge give the local
 * user's values that are sent on connect.
 */
package com.GitHub.norlaTor.Gender;

import java.util.Random;

import unnamed.ModLoader;
import unnamed.lq;
import unnamed.md;
import unnamed.qr;
import unnamed.qx;
import unnamed.su;
import unnamed.ur;

public class GenderLogic {
	private Gender mod;
	private Random rand = new Random();

	// Global Variables
	protected static final String texFemale = "/resources/mob/charfemale.png";
	protected static final String texFemaleC = "/resources/mob/charfemalechild.png";

	protected static final String texMale = "/resources/mob/char.png";
	protected static final String texMaleC = "/resources/mob/charmalechild.png";

	protected static final String texFemaleZ = "/resources/mob/zombiefemale.png";
	protected static final String texFemaleZC = "/resources/mob/zombiefemalechild.png";

	protected static final String texMaleZ = "/resources/mob/zombie.png";
	protected static final String texMaleZC = "/resources/mob/zombiechild.png";

	public GenderLogic(Gender mod) {
		this.mod = mod;
		// setTexture reads config here, so GenderConfig must be built before this constructor
		// runs.
		setTexture(mod.getMc().g); // To Cahce the Values!
	}

	protected boolean isFemale(String userOfInterest) {
		// True if any of the three sources names the user; the server-list check ignores case,
		// while the fixed-name test does not.
		return (mod.manager.isFemale(userOfInterest) || (mod.listUtil.check(userOfInterest, mod.manager.serverFemales)) || (userOfInterest.equals("SampleUserOne")
		))
				? true
				: false;
	}

	protected boolean isChild(String userOfInterest) {
		return (mod.manager.isChild(userOfInterest) || (mod.listUtil.check(userOfInterest, mod.manager.serverChildren)) || (userOfInterest.equals("SampleUserTwo")
		))
				? true
				: false;
	}

	// Derives a gender from the entity id.
	public boolean isFemale(double entityId) {
		// Id 11: 11/8 = 1.375, IEEEremainder rounds to quotient 1 and gives 3, which is greater
		// than 2, so the result is true. Id 13: 1.625 rounds to 2, remainder -3, so false. An id
		// of zero or less is always false, because the quotient must be positive.
		if ((entityId > 0) || (mod.config.getSettingZombieGender())) {
			double quotient = entityId / 8, remainder = Math.IEEEremainder(entityId, 8);
			if ((quotient > 0) && (remainder > 2)) {
				return true;
			}
		}

		return false;

	}

	public void setTexture(lq entity) {
		md living = (md) entity;
		String texture = "";

		if (living instanceof qx) {
			qx player = (qx) living;
			if (isChild(player.bR) && mod.config.getSettingPlayerChildren()) {
				// A female child gets the female child texture only while player genders are on;
				// every other child gets the male child texture.
				texture = (isFemale(player.bR)) ? (mod.config.getSettingPlayerGender()) ? texFemaleC : texMaleC : texMaleC;
			} else {
				texture = (isFemale(player.bR)) ? ((mod.config.getSettingPlayerGender()) ? texFemale : texMale) : texMale;
			}
		}
		if (living instanceof qr) {
			// The player-children switch also governs qr child textures, and in this branch the
			// zombie-gender switch is not consulted.
			if (living.h_() && mod.config.getSettingPlayerChildren()) {
				texture = isFemale(living.k) ? texFemaleZC : texMaleZC;
			} else {
				texture = isFemale(living.k) ? ((mod.config.getSettingZombieGender()) ? texFemaleZ : texMaleZ) : texMaleZ;
			}
		}

		try {
			// "" means neither branch matched, so nothing is written; the reference test works
			// because texture still holds that same literal.
			if (texture != "") {
				// Write the entity's private texture field (obfuscated name when obfuscated).
				ModLoader.setPrivateValue(md.class, living, mod.useObf ? mod.obfNameElTex : "texture", texture);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	public static boolean hasArmor(qx player) {
		// Checks slots 3 down to 0 via bJ.f and stops at the first one whose b() is an su with
		// field a equal to 1.
		for (int i = 0; i < 4; ++i) {
			ur slot = player.bJ.f(3 - i);
			if ((slot != null) && (slot.b() instanceof su) && (((su) slot.b()).a == 1)) {
				return true;
			}
		}

		return false;
	}

	public String stringGender() {
		// Unlike isFemale(String), this ignores the server lists and looks only at the manager and
		// the fixed name.
		return (mod.manager.isFemale(mod.getMc().j.b) || mod.getMc().j.b.equals("SampleUserOne")) ? "Female" : "Male";
	}

	public String stringAge() {
		return (mod.manager.isChild(mod.getMc().j.b) || mod.getMc().j.b.equals("SampleUserTwo")) ? "Child" : "Adult";
	}

}
