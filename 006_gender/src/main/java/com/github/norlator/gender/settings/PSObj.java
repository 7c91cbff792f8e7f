package com.github.norlator.gender.settings;

import com.github.norlator.gender.client.Config;

/**
 * Where all the properties, methods, and data is stored regarding a particular player.
 */
@SuppressWarnings("unused")
public class PSObj
{
	/**
	 * Current player username.
	 */
	private String username;
	/**
	 * Current player display gender. (-1) for undecided, (0) for male (1) for female.
	 */
	private byte isF = -1;
	/**
	 * Current player display age. (-1) for undecided, (0) for adult (1) for child.
	 */
	private byte isC = -1;
	/**
	 * Current player display model, (-1) for undecided.
	 */
	private byte model = -1;

	/**
	 * Basic constructor when <code> getOrCreate </code> is called.
	 */
	protected PSObj(String username) {
		this.username = username;
		// Only a true default sets a value. A false default leaves -1, so lower-priority settings
		// can still decide.
		if(Config.config().defaultSettingPlayerGenderFemale) {
			isF = 1;
		}
		if(Config.config().defaultSettingPlayerAgeChild) {
			isC = 1;
		}
		model = Config.config().defaultSettingPlayerModel;
	}
	
	/**
	 * Constructor with explicit settings; the username is left unset.
	 */
	protected PSObj(byte isF, byte isC, byte model) {
		this.isF = isF;
		this.isC = isC;
		this.model = model;
	}
	
	public String username() {
		return this.username;
	}
	
	public byte isFemale() {
		return this.isF;
	}
	
	public byte isChild() {
		return this.isC;
	}
	
	public byte getModel() {
		return this.model;
	}
	
	public void setF(byte f) {
		this.isF = f;
	}
	
	public void setC(byte c) {
		this.isC = c;
	}
	
	public void setM(byte m) {
		this.model = m;
	}
	
	public void toggleGender() {
		// These two usernames keep a fixed gender. PlayerSettingsLogic also hard-codes how they
		// display.
		if(this.username.equals("ExampleUserA") || this.username.equals("ExampleUserB")) {
			return;
		}
		// An undecided gender (-1) becomes female (1) on the first toggle.
		if(isF > -1) {
			if(isF == 0) {
				this.isF = 1;
			}
			else {
				this.isF = 0;
			}
		}
		else {
			this.isF = 1;
		}
	}
	
	public void toggleAge() {
		// An undecided age (-1) becomes child (1) on the first toggle.
		if(isC > -1) {
			if(isC == 0) {
				this.isC = 1;
			}
			else {
				this.isC = 0;
			}
		}
		else {
			this.isC = 1;
		}
	}
	
	public void incrementModel() {
		// Models cycle 0, 1, 2, 0. An undecided model restarts from the config default instead of
		// advancing.
		if(model > -1) {
			if(model == 2) {
				this.model = 0;
			}
			else {
				this.model += 1;
			}
		}
		else {
			this.model = Config.config().defaultSettingPlayerModel;
		}
	}
}
