/*
 * Loads and stores client options in gender.cfg as key=value lines. The constructor records itself
 * as the shared instance behind config(), applies defaults, makes sure the file exists and then
 * reads it, so values in the file override the defaults. readList writes the file back only when
 * parsing fails; otherwise updateConfig persists changed fields.
 */
package com.github.norlator.gender.client;

import com.github.norlator.gender.Gender;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Config
{
	/**
	 * Set by each constructor call, so config() returns null until a Config is built, and the
	 * newest one after that.
	 */
	protected static Config instance;
	private File file;
	public boolean priorityModeClient = true;
	public boolean enableChatColors = false;
	public boolean enablePlayerGenders = false;
	public boolean enablePlayerChildren = false;
	public boolean enablePlayerGenderSounds = false;
	public boolean defaultSettingPlayerGenderFemale = false;
	public boolean defaultSettingPlayerAgeChild = false;
	public byte defaultSettingPlayerModel = 2;
	public boolean enableZombieGenders = false;
	public byte settingZombieModel = 1;
	public boolean debug = false;
	
	public Config(File dir)
	{
		instance = this;
		Gender.logInfo(this.getClass().getSimpleName() + " initilized");
		file = new File(dir, "gender.cfg");
		defaults();

		if (!file.exists())
			try {file.createNewFile();}
			catch (IOException e) {Gender.logErr("Failed to create or locate file " + file.getName() + " with error: " + e.getMessage());}

		Gender.logInfo(file.getAbsolutePath());
		readList();
	}
	
	public static Config config() {return instance;}
	
	/**
	 * Overrides several field initializers; for example, enablePlayerGenders goes from false to
	 * true. defaultSettingPlayerModel and debug keep their initial values.
	 */
	public void defaults()
	{
		priorityModeClient = true;
		enableChatColors = false;
		enablePlayerGenders = true;
		enablePlayerChildren = true;
		enablePlayerGenderSounds = true;
		enableZombieGenders = true;
		settingZombieModel = 1;
		defaultSettingPlayerGenderFemale = false;
		defaultSettingPlayerAgeChild = false;
	}
	
	private void readList()
	{
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			String line = "";
			while ((line = reader.readLine()) != null)
			{
				// A known key with nothing after "=", such as "enableChatColors=", splits to one
				// element, so reading parts[1] throws and the read ends in the catch. A line with
				// an unknown key is skipped.
				String[] parts = line.split("=");
				// The file key enableClientPriority sets priorityModeClient; other keys match
				// their field names. Any value but exactly "true", for example "TRUE", reads as
				// false.
				if (parts[0].equals("enableClientPriority")) {priorityModeClient = parts[1].equals("true"); continue;}
				if (parts[0].equals("enableChatColors")) {enableChatColors = parts[1].equals("true"); continue;}
				if (parts[0].equals("enablePlayerGenders")) {enablePlayerGenders = parts[1].equals("true"); continue;}
				if (parts[0].equals("enablePlayerChildren")) {enablePlayerChildren = parts[1].equals("true"); continue;}
				if (parts[0].equals("enablePlayerGenderSounds")) {enablePlayerGenderSounds = parts[1].equals("true"); continue;}
				if (parts[0].equals("defaultSettingPlayerGenderFemale")) {defaultSettingPlayerGenderFemale = parts[1].equals("true"); continue;}
				if (parts[0].equals("defaultSettingPlayerAgeChild")) {defaultSettingPlayerAgeChild = parts[1].equals("true"); continue;}
				if (parts[0].equals("enableZombieGenders")) {enableZombieGenders = parts[1].equals("true"); continue;}
				// A value that is not a number in byte range, such as "200", makes parseByte
				// throw, which also sends the read to the catch.
				if (parts[0].equals("settingZombieModel")) {settingZombieModel = Byte.parseByte(parts[1]); continue;}
			}
		}
		catch(Exception exception)
		{
			Gender.logErr("Failed to load modification settings: " + exception);
			// The write-back replaces the file with the current fields: defaults plus any lines
			// parsed before the error. An empty file throws nothing, so it reads as all defaults
			// and is left empty.
			saveList();
		}
	}
	
	private void saveList()
	{
		try
		{
			PrintWriter writer = new PrintWriter(new FileWriter(file), false);
			writer.println("enableClientPriority=" + priorityModeClient);
			writer.println("enableChatColors=" + enableChatColors);
			writer.println("enablePlayerGenders=" + enablePlayerGenders);
			writer.println("enablePlayerChildren=" + enablePlayerChildren);
			writer.println("enablePlayerGenderSounds=" + enablePlayerGenderSounds);
			writer.println("defaultSettingPlayerGenderFemale=" + defaultSettingPlayerGenderFemale);
			writer.println("defaultSettingPlayerAgeChild=" + defaultSettingPlayerAgeChild);
			writer.println("enableZombieGenders=" + enableZombieGenders);
			writer.println("settingZombieModel=" + settingZombieModel);
			writer.close();
		}
		catch (Exception exception) {Gender.logErr("Failed to save modification settings: " + exception);}
	}
	
	public void updateConfig() {saveList();}
	
	public boolean isEnablePlayerGenders()
	{
		return enablePlayerGenders;
	}
	
	public boolean isPlayerChildrenEnabled()
	{
		return enablePlayerChildren;
	}
	
	public boolean priorityMode() {return priorityModeClient;}
}
