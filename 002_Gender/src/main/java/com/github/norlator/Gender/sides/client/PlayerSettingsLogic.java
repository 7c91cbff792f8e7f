package com.github.norlator.Gender.sides.client;

import com.github.norlator.Gender.MinecraftFunct;
import com.github.norlator.Gender.config.ModConfiguration;
import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.EnumSettingGender;
import com.github.norlator.Gender.profiles.EnumSettingModel;
import com.github.norlator.Gender.profiles.PlayerPreferences;
import com.github.norlator.Gender.sides.client.gui.ScreenList;
import com.github.norlator.Gender.sides.client.gui.ScreenProfile;

/**
 * 
 * Static class that handles determining gender more in-depth
 * 
 * ...Which is used for methods involved with rendering and otherwise if it can
 * be accessed only on the client-side-only
 * 
 * This class can't be on the server-side, which can only run logic like storing
 * and updating the profiles, caches list, and syncing network packets without
 * using methods such as what is used in this class (and methods of this class
 * like rendering).
 * 
 */
public class PlayerSettingsLogic {

	/**
	 * When ages are disabled, this is always false. Otherwise the configured default applies,
	 * unless the profile says exactly CHILD or ADULT. Any other age, or a null target, keeps the
	 * default.
	 */
	public static boolean getIsDisplayedAsChild(PlayerPreferences target) {
		// Fail Safe
		if (!ModConfiguration.enablePlayerAges.getValue()) {
			return false;
		}

		boolean result;
		// Default Age
		result = ModConfiguration.defaultSettingPlayerAge.getValue() == EnumSettingAge.CHILD;

		// If target available
		if (target != null) {
			// Get Age
			EnumSettingAge value = target.getAge();

			// If is Child
			if (value == EnumSettingAge.CHILD) {
				result = true;
			}
			// else if is Adult
			else if (value == EnumSettingAge.ADULT) {
				result = false;
			}
		}

		return result;
	}

	/**
	 * When genders are disabled, this is always false. Otherwise the default applies, unless the
	 * profile says exactly FEMALE or MALE. A null target keeps the default.
	 */
	public static boolean getIsDisplayedAsFemale(
			PlayerPreferences target) {
		// Fail Safe
		if (!ModConfiguration.enablePlayerGenders.getValue()) {
			return false;
		}

		boolean result;
		// Default Gender
		result = ModConfiguration.defaultSettingPlayerGender.getValue() == EnumSettingGender.FEMALE;

		// If target available
		if (target != null) {
			// Get gender
			EnumSettingGender value = target.getGender();

			// If is Female
			if (value == EnumSettingGender.FEMALE) {
				result = true;
			}
			// else if is Male
			else if (value == EnumSettingGender.MALE) {
				result = false;
			}
		}

		return result;
	}

	/**
	 * Returns the enum's settingValue. Disabled genders force NONE, and otherwise any profile's
	 * model replaces the default.
	 */
	public static int getDisplayedModel(PlayerPreferences target) {
		EnumSettingModel result =
				ModConfiguration.defaultSettingPlayerModel.getValue();

		// Fail Safe
		if (!ModConfiguration.enablePlayerGenders.getValue()) {
			result = EnumSettingModel.NONE;
		}
		// If target available
		else if (target != null) {
			// Full model
			result = target.getModel();
		}

		return result.settingValue;
	}

	/**
	 * This ignores enablePlayerGenders. While ScreenProfile or ScreenList is open, anything but
	 * FEMALE counts as male, even if the default is female.
	 */
	public static String getNamePrefixGender(PlayerPreferences target) {
		boolean result =
				ModConfiguration.defaultSettingPlayerGender.getValue() == EnumSettingGender.FEMALE;
		// If target available
		if (target != null) {
			// Get gender
			EnumSettingGender value = target.getGender();

			// TAB LIST/CHAT
			// Instant sync-ish for the tab list (force gender)
			if (MinecraftFunct.mc().field_71462_r instanceof ScreenProfile
					|| MinecraftFunct.mc().field_71462_r instanceof ScreenList) {
				result = target.getGender() == EnumSettingGender.FEMALE;
			}
			// Default and others
			else {
				// If is Female
				if (value == EnumSettingGender.FEMALE) {
					result = true;
				}
				// else if is Male
				else if (value == EnumSettingGender.MALE) {
					result = false;
				}
			}
		}

		// Use purple for female color and blue for male color
		String prefixName = "§3♂§r ";
		if (result) {
			prefixName = "§5♀§r ";
		}
		return prefixName;
	}

}
