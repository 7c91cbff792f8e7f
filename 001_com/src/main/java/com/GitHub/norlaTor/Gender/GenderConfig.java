/*
 * Holds the mod's six settings as strings, four on/off switches and two model names, and keeps
 * them in step with config.cfg in the mod directory through java.util.Properties. The constructor
 * sets defaults, then initCFG loads the file over them and at once writes the merged values back,
 * so a missing or partial file ends up holding all six keys. Switches are stored as "on" or "off",
 * read as booleans by the getters and written back from booleans by the setters, so any other
 * stored text becomes "off".
 */
package com.GitHub.norlaTor.Gender;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Properties;

public class GenderConfig {
	// Config Stuff
	private File config;
	private static final String modline = "Example Author's Female Gender Option Mod";

	private File dir;

	private String enablePlayerGenders;
	private String enableZombieGenders;
	private String enablePlayerChildren;
	private String enablePlayerGenderSounds;

	private String settingZombieModel;
	private String settingPlayerModel;

	private Gender mod;

	// Global Variables End.

	protected final ArrayList modelNames = new ArrayList();

	public GenderConfig(Gender mod) {
		this.mod = mod;
		// mod.getDir() must already return the mod directory here, because initCFG builds the
		// config path from it.
		dir = mod.getDir();

		// These defaults stay in force for any key the file lacks, and for every key if the file
		// cannot be read.
		enablePlayerGenders = "on";
		enableZombieGenders = "off";
		enablePlayerChildren = "on";
		enablePlayerGenderSounds = "on";

		settingPlayerModel = "Stephanie";
		settingZombieModel = "Cynthia";

		modelNames.add("Stephanie");
		modelNames.add("Cynthia");
		modelNames.add("Default");
		// Must come after the defaults above, since loading falls back to them for missing keys.
		initCFG(); // This is all you need!
	}

	protected void initCFG() {
		config = new File(dir, "config.cfg");
		// Config Setup
		loadConfig();
		// Runs even when loading failed, so a missing file is created with the defaults; the whole
		// file is rewritten from the fields, so keys other than the six are dropped.
		saveConfig();
	}

	/**
	 * Builds a new Properties from the fields alone, which is why a save writes exactly these six
	 * keys.
	 */
	private Properties getCurrentProperties() {
		Properties properties = new Properties();
		properties.setProperty("PlayerGenders", enablePlayerGenders);
		properties.setProperty("PlayerChildren", enablePlayerChildren);
		properties.setProperty("PlayerGenderModel", settingPlayerModel);
		properties.setProperty("PlayerGenderSounds", enablePlayerGenderSounds);
		properties.setProperty("ZombieGenderModel", settingZombieModel);
		properties.setProperty("ZombieGenders", enableZombieGenders);
		return properties;
	}

	private void parseGenderConfig(Properties props) {
		// A missing key keeps the value set before loading, the default. Any value other than
		// "on" after trimming becomes "off".
		setPlayerGenderEnable(props.getProperty("PlayerGenders", enablePlayerGenders).trim().equals("on"));
		setZombieGenderEnable(props.getProperty("ZombieGenders", enableZombieGenders).trim().equals("on"));
		setPlayerChildrenEnable(props.getProperty("PlayerChildren", enablePlayerChildren).trim().equals("on"));
		setPlayerSoundsEnable(props.getProperty("PlayerGenderSounds", enablePlayerGenderSounds).trim().equals("on"));
		// Model names are trimmed but not checked against modelNames: " Default " is stored as
		// "Default", and an unknown name is kept as written.
		setPlayerModelValue(props.getProperty("PlayerGenderModel", settingPlayerModel).trim());
		setZombieModelValue(props.getProperty("ZombieGenderModel", settingZombieModel).trim());

		System.out.println(mod.prefix + "Config loaded");

		// This only updates the passed-in object, which loadConfig drops after the call; the file
		// itself is brought up to date by saveConfig from the fields.
		props.setProperty("PlayerGenders", enablePlayerGenders);
		props.setProperty("ZombieGenders", enableZombieGenders);
		props.setProperty("PlayerChildren", enablePlayerChildren);
		props.setProperty("PlayerGenderSounds", enablePlayerGenderSounds);
		props.setProperty("PlayerGenderModel", settingPlayerModel);
		props.setProperty("ZombieGenderModel", settingZombieModel);

	}

	protected boolean getSettingPlayerGender() {
		return enablePlayerGenders.equals("on");
	}

	protected boolean getSettingZombieGender() {
		return enableZombieGenders.equals("on");
	}

	protected boolean getSettingPlayerChildren() {
		return enablePlayerChildren.equals("on");
	}

	protected boolean getSettingPlayerSounds() {
		return enablePlayerGenderSounds.equals("on");
	}

	protected String getSettingZombieModel() {
		return settingZombieModel;
	}

	protected String getSettingPlayerModel() {
		return settingPlayerModel;
	}

	protected void setPlayerGenderEnable(boolean setting) {
		enablePlayerGenders = setting ? "on" : "off";
	}

	protected void setZombieGenderEnable(boolean setting) {
		enableZombieGenders = setting ? "on" : "off";
	}

	protected void setPlayerChildrenEnable(boolean setting) {
		enablePlayerChildren = setting ? "on" : "off";
	}

	protected void setPlayerSoundsEnable(boolean setting) {
		enablePlayerGenderSounds = setting ? "on" : "off";
	}

	protected void setPlayerModelValue(String value) {
		settingPlayerModel = value;
	}

	protected void setZombieModelValue(String value) {
		settingZombieModel = value;
	}

	private void loadConfig() {
		// Only logs; the read below still runs, its FileInputStream throws an IOException for a
		// missing file, and the failure path leaves the defaults in place.
		if (!config.exists() || !config.canRead() || !config.isFile()) {
			System.out.println(mod.prefix + "Config was not found. Recreating...");
		}

		Properties properties = new Properties();

		FileInputStream input = null;
		try {
			input = new FileInputStream(config);
			properties.load(input);
			// The finally block closes the stream again, and a second close of a FileInputStream
			// has no effect.
			input.close();
		} catch (IOException e) {
			System.out.println(mod.prefix + "failed loading config");
			// Returning here skips parsing, so every field keeps its default.
			return;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		parseGenderConfig(properties);
	}

	protected void saveConfig() {
		// A write failure is only logged, and the in-memory settings stay as they were.
		Properties properties = getCurrentProperties();

		FileOutputStream output = null;
		try {
			output = new FileOutputStream(config);
			properties.store(output, modline + " | Updates: http://updates.example/" + " | "
					+ "Editing this file is a bad idea!");
		} catch (IOException e) {
			System.out.println(mod.prefix + "failed while saveing config");
			return;
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
				}
			}
		}
	}

}
