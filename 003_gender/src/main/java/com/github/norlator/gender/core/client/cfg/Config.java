/*
 * Keeps the client's settings as static ConfigSetting entries and stores them in a client.cfg
 * file, one name=value line per setting. Constructing a Config points suchFile at the given
 * directory and creates the file if it is absent. It then reads stored values over the defaults
 * and saves, so afterwards the file holds every setting in the order of the settings array. toggle
 * changes one setting and saves at once. read and save both use the static suchFile, so a Config
 * must be constructed before either runs.
 */
package com.github.norlator.gender.core.client.cfg;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public final class Config {
	
	public static final ConfigSetting <String, EnumAge> defaultPlayerAge = new ConfigSetting<String, EnumAge>("Default Player Age", EnumAge.ADULT);
	public static final ConfigSetting <String, EnumModel> defaultPlayerFemaleModel = new ConfigSetting<String, EnumModel>("Default Player Female Model", EnumModel.STEPHANIE);
	public static final ConfigSetting <String, EnumGender> defaultPlayerGender = new ConfigSetting<String, EnumGender>("Default Player Gender", EnumGender.CUSTOM);
	protected static Config instance;
	public static final ConfigSetting <String, Boolean> playerAges = new ConfigSetting<String, Boolean>("Enable Player Ages", true);
	public static final ConfigSetting <String, Boolean> playerGenders = new ConfigSetting<String, Boolean>("Enable Player Genders", true);
	public static final ConfigSetting <String, Boolean> playerGenderSounds = new ConfigSetting<String, Boolean>("Enable Player Sounds", true);
	public static final ConfigSetting <String, Boolean> playerUsernameEffect = new ConfigSetting<String, Boolean>("Enable Name Effect", true);
	public static final ConfigSetting <String, Boolean> serverPriority = new ConfigSetting<String, Boolean>("Enable Server Priority", true);
	public static final ConfigSetting <String, Boolean> zombieGenders = new ConfigSetting<String, Boolean>("Enable Zombie Genders", true);
	/**
	 * This order sets the line order in the saved file, and read and save see only the settings
	 * listed here, so a new setting must be added to this array as well as declared.
	 */
	public static final ConfigSetting[] settings = new ConfigSetting[] {
		serverPriority, playerAges, playerGenders, playerGenderSounds, playerUsernameEffect, defaultPlayerAge, defaultPlayerGender, defaultPlayerFemaleModel, zombieGenders
	};

	private static File suchFile;
	
	/** Set all program settings to default values */
	public static void defaults() {
		// Only the in-memory values change; nothing is written until updateConfig, toggle or a new
		// Config saves.
		serverPriority.value = true;
		playerAges.value = true;
		playerGenders.value = true;
		playerGenderSounds.value = true;
		playerUsernameEffect.value = true;
		defaultPlayerAge.value = EnumAge.ADULT;
		defaultPlayerGender.value = EnumGender.CUSTOM;
		defaultPlayerFemaleModel.value = EnumModel.STEPHANIE;
		zombieGenders.value = true;
	}
	
	public static Config instance() { return instance; }
	
	/** Save current program settings to disk */
	private static void save() {
		try {
			// The file is overwritten, not appended to. Each value's toString is written, and the
			// enums shown do not override it, so a constant name such as ADULT is what read later
			// passes to valueOf.
			PrintWriter writer = new PrintWriter(new FileWriter(suchFile), false);
			for (ConfigSetting<?, ?> opt : settings) {
				writer.println(opt.name + "=" + opt.value.toString());
			}
			writer.close();
		} catch (Exception e) { Gender.log().logErr("Failed to save modification settings: " + e); }
	}
	
	/** Toggle tracked option
	 * @param option that must be tracked in {@link Config} */
	public static void toggle(ConfigSetting option) {

		// Enums advance with next(true), which skips UNSET when wrapping, so defaultPlayerGender
		// cycles MALE, FEMALE, CUSTOM and back to MALE.
		if (option.value instanceof EnumAge) {
			option.value = ((EnumAge) option.value).next(true);
		}
		else if (option.value instanceof EnumGender) {
			option.value = ((EnumGender) option.value).next(true);
		}
		else if (option.value instanceof EnumModel) {
			option.value = ((EnumModel) option.value).next(true);
		}
		else if (option.value instanceof Boolean) {
			option.value = !(Boolean) option.value;
		}
		else Gender.log().logWarn("Tried to toggle setting: " + option.name);
		// Saves even when the value type was not recognised and nothing changed.
		updateConfig();
	}
	
	public static void updateConfig() {
		save();
	}
	
	public Config(File veryDir) {
		instance = this;
		suchFile = new File(veryDir, "client.cfg");
		/** Ensure existence of file */
		if (!suchFile.exists()) {
			try { 
				suchFile.createNewFile();
				Gender.log().logInfo("Config file is at " + suchFile.getAbsolutePath());
			}
			catch (IOException e) {
				Gender.log().logWarn("Failed to create or locate file " + suchFile.getName() + " with error: " + e.getMessage());
			}
		}
		// Stored values must replace the defaults before save runs; save then rewrites the file
		// with every setting, filling in any line that was missing.
		read();		
		save();
	}
	
	private void read() {
		try (BufferedReader reader = new BufferedReader(new FileReader(suchFile))) {
			String s = "";
			while((s = reader.readLine()) != null) {
				String[] t = s.split("=");
				for (ConfigSetting opt : settings) {
					// Names match case-insensitively, a later line for the same name overwrites an
					// earlier one, and unknown names are ignored. The current value's type picks
					// the parser, so the defaults fix each setting's type. A matching name with no
					// = after it has no t[1] and throws into the catch.
					if (t[0].equalsIgnoreCase((String) opt.name)) {
						if (opt.getValue() instanceof Boolean) {
							// parseBoolean gives true only for "true" in any letter case; any
							// other text becomes false.
							opt.value = Boolean.parseBoolean(t[1]);
						}
						else if (opt.getValue() instanceof EnumAge) {
							// valueOf needs the exact constant name; an unknown name throws
							// IllegalArgumentException, which stops reading through the catch.
							opt.value = EnumAge.valueOf(t[1]);
						}
						else if (opt.getValue() instanceof EnumGender) {
							opt.value = EnumGender.valueOf(t[1]);
						}
						else if (opt.getValue() instanceof EnumModel) {
							opt.value = EnumModel.valueOf(t[1]);
						}
					}
				}
			}
		} catch (Exception e) {
			// Settings parsed before the failure keep their new values, and the rest keep what
			// they had.
			Gender.log().logErr("Failed to load modification settings: " + e);
			save(); 	// Something went wrong, rewrite the file from the current settings
		}
	}

}
