/*
 * Keeps the mod's settings in gender.cfg as one key=value line per setting. The settings are
 * static fields, so every instance shares the same values and the last constructed instance is the
 * one instance() returns. Construction creates the file if it is missing, then readList overwrites
 * the built-in defaults with any values found in the file. saveList then rewrites the whole file
 * from the settings array, so missing keys are written with their current values and unknown lines
 * are dropped.
 */
package com.github.norlator.Gender.config;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.EnumSettingGender;
import com.github.norlator.Gender.profiles.EnumSettingModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.logging.log4j.Level;

public class ModConfiguration {

	/**
	 * Set by each constructor call and null before the first one.
	 */
	protected static ModConfiguration instance;
	
	private File suchFile;
	
	public static final ModConfigurationSetting<String, Boolean> enableClientPriority = new ModConfigurationSetting<String, Boolean>("enableClientPriority", true);

	public static final ModConfigurationSetting<String, Boolean> enablePlayerAges = new ModConfigurationSetting<String, Boolean>("enablePlayerAges", true);
	public static final ModConfigurationSetting<String, EnumSettingAge> defaultSettingPlayerAge = new ModConfigurationSetting<String, EnumSettingAge>("defaultSettingPlayerAge", EnumSettingAge.ADULT);

	public static final ModConfigurationSetting<String, Boolean> enablePlayerGenders = new ModConfigurationSetting<String, Boolean>("enablePlayerGenders", true);
	public static final ModConfigurationSetting<String, Boolean> enablePlayerGenderSounds = new ModConfigurationSetting<String, Boolean>("enablePlayerGenderSounds", true);
	public static final ModConfigurationSetting<String, Boolean> enablePlayerUsernameEffect = new ModConfigurationSetting<String, Boolean>("enableUsernameEffect", true);
	
	public static final ModConfigurationSetting<String, EnumSettingGender> defaultSettingPlayerGender = new ModConfigurationSetting<String, EnumSettingGender>("defaultSettingPlayerGender", EnumSettingGender.MALE);
	public static final ModConfigurationSetting<String, EnumSettingModel> defaultSettingPlayerModel = new ModConfigurationSetting<String, EnumSettingModel>("defaultSettingPlayerModel", EnumSettingModel.STEPHANIE);
	
	public static final ModConfigurationSetting<String, Boolean> enableZombieGenders = new ModConfigurationSetting<String, Boolean>("enableZombieGenders", true);
	
	/**
	 * Both readList and saveList walk this array, so a setting left out of it is neither loaded
	 * nor saved; its order is the line order in the file.
	 */
	public static final ModConfigurationSetting[] settings = { 
		enableClientPriority, 
		enablePlayerAges, 
		defaultSettingPlayerAge, 
		enablePlayerGenders, 
		enablePlayerGenderSounds, 
		defaultSettingPlayerGender, 
		defaultSettingPlayerModel, 
		enablePlayerUsernameEffect, 
		enableZombieGenders };
	
	public ModConfiguration(File veryDir) {
		instance = this;
		
		suchFile = new File(veryDir, "gender.cfg");
		// A failure to create the file is only logged and construction goes on to read and save.
		if(!suchFile.exists()){
			try { suchFile.createNewFile(); }
			catch (IOException e) { Gender.log(Level.WARN, "Failed to create or locate file " + suchFile.getName() + " with error: " + e.getMessage()); }
		}
		
		Gender.log(Level.INFO, "Config file is at " + suchFile.getAbsolutePath());
		
		readList();
		// Saving right after reading normalises the file; for an empty new file this writes all
		// nine settings with their defaults.
		saveList();
	}
	
	public static ModConfiguration instance(){ return instance; }

	private void saveList(){
		try{
			// FileWriter without append truncates the file, so every save writes the complete
			// list.
			PrintWriter writer = new PrintWriter(new FileWriter(suchFile), false);
			for(ModConfigurationSetting<?,?> setting : settings){
				writer.println(setting.settingNameKey + "=" + setting.settingValue);
			}
			writer.close();
		} catch(Exception exception){
			Gender.log(Level.ERROR, "Failed to save modification settings: " + exception);
		}
	}
	
	private void readList(){
		try (BufferedReader reader = new BufferedReader(new FileReader(suchFile))) {
			String line = "";
			while((line = reader.readLine()) != null){
				// A line without '=' or with nothing after it, such as "enablePlayerAges=", splits
				// into one part, so parts[1] throws and reading stops in the catch below; an empty
				// line matches no key and is skipped.
				String parts[] = line.split("=");
				for(ModConfigurationSetting setting : settings){
					if(parts[0].equals(setting.settingNameKey)){
						// The type of the setting's current value picks the parser;
						// Boolean.parseBoolean yields false for anything but "true" in any case,
						// so "enableZombieGenders=yes" stores false.
						if(setting.getValue() instanceof Boolean){
							setting.settingValue = Boolean.parseBoolean(parts[1]);
						}
						else if(setting.getValue() instanceof EnumSettingAge){
							// The enum settings expect a number; a non-numeric value throws
							// NumberFormatException, otherwise the parsed short is handed to
							// getFromValue.
							setting.settingValue = EnumSettingAge.getFromValue(Short.parseShort(parts[1]));
						}
						else if(setting.getValue() instanceof EnumSettingGender){
							setting.settingValue = EnumSettingGender.getFromValue(Short.parseShort(parts[1]));
						}
						else if(setting.getValue() instanceof EnumSettingModel){
							setting.settingValue = EnumSettingModel.getFromValue(Short.parseShort(parts[1]));
						}
					}
				}
			}
		} catch(Exception exception){
			// Any exception ends reading, so lines before it keep their parsed values and the rest
			// keep their previous ones; the file is rewritten here and again by the constructor.
			Gender.log(Level.ERROR, "Failed to load modification settings: " + exception);
			saveList();
		}
	}
	
	/**
	 * Resets the nine values in memory to the same values as their initializers without writing;
	 * call updateConfig to persist them.
	 */
	public void defaults(){
		enableClientPriority.settingValue = true;
		enablePlayerGenders.settingValue = true;
		enablePlayerAges.settingValue = true;
		enablePlayerGenderSounds.settingValue = true;
		enablePlayerUsernameEffect.settingValue = true;
		enableZombieGenders.settingValue = true;
		
		defaultSettingPlayerAge.settingValue = EnumSettingAge.ADULT;
		defaultSettingPlayerGender.settingValue = EnumSettingGender.MALE;
		defaultSettingPlayerModel.settingValue = EnumSettingModel.STEPHANIE;
	}
	
	public void updateConfig(){ saveList(); }
}
