package com.github.norlator.Gender.profiles;

import com.github.norlator.Gender.config.ModConfiguration;

// Class used to store a set of preferences for a player.
public class PlayerPreferences
{
	
		// Storing username and UUID for this player.
	private String username = null;
	private String uuid = null;
	
	// Stored information for the player; Gender, age group, model.
	protected EnumSettingGender gender = ModConfiguration.defaultSettingPlayerGender.getValue();
	/**
	 * Defaults are read from the configuration each time an instance is created, so a later
	 * configuration change affects only new profiles.
	 */
	protected EnumSettingAge age = ModConfiguration.defaultSettingPlayerAge.getValue();
	protected EnumSettingModel model = ModConfiguration.defaultSettingPlayerModel.getValue();
	
	// Invoked on construction with in-game variables.
	public PlayerPreferences(String username, String uuid)
	{
		// Neither argument is checked. Both readers accept a profile when at least one of the two
		// is non-empty.
		this.uuid = uuid;
		this.username = username;
	}
	
	// Get username.
	public String username()
	{
		return this.username;
	}
	
	// Get UUID.
	public String uuid()
	{
		return this.uuid;
	}
	
	// Get age group.
	public EnumSettingAge getAge()
	{
		return this.age;
	}
	
	// Get gender.
	public EnumSettingGender getGender()
	{
		return this.gender;
	}
	
	// Get the model.
	public EnumSettingModel getModel()
	{
		return this.model;
	}
	
	// Set the username.
	public void setUsername(String username)
	{
		this.username = username;
	}
	
	// Set the UUID.
	public void setUUID(String uuid)
	{
		this.uuid = uuid;
	}
	
	// Set the age group.
	public void setAge(EnumSettingAge setting)
	{
		// The setters store null as given, and FlatList can pass null for an unknown stored value.
		this.age = setting;
	}
	
	// Set the gender.
	public void setGender(EnumSettingGender setting)
	{
		this.gender = setting;
	}
	
	// Set the model.
	public void setModel(EnumSettingModel setting)
	{
		this.model = setting;
	}
	
}
