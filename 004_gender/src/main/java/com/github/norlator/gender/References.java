/*
 * Shared constants for the mod's identity, its update link and chat formatting, plus a lookup from
 * a model byte to a display name; latest is the only mutable field.
 */
package com.github.norlator.gender;

public class References {

	public static final String modid = "gender";
	public static final String name = "Gender";
	public static final String version = "1.2.8";
	public static final String expectedMCVersion = "1.11.2";
	public static final String channel = "gender";
	
	/**
	 * Evaluates to "[Gender] ".
	 */
	public static final String prefix = "[" + name + "] ";
	public static final String address = "http://gender-mod.example";
	/**
	 * Starts equal to version, so no update notice appears unless Gender.checkVersion stores a
	 * different value.
	 */
	public static String latest = version;
	
	// Chat formatting code prefixes
	public static final String DARK_AQUA = "\u00ef\u00bf\u00bd3";
	public static final String DARK_PURPLE = "\u00ef\u00bf\u00bd5";
	public static final String GOLD = "\u00ef\u00bf\u00bd6";
	public static final String GRAY = "\u00ef\u00bf\u00bd7";
	public static final String LIGHT_PURPLE = "\u00ef\u00bf\u00bdd";
	public static final String RED = "\u00ef\u00bf\u00bdc";
	public static final String BOLD = "\u00ef\u00bf\u00bdl";
	public static final String ITALIC = "\u00ef\u00bf\u00bdo";
	public static final String RESET = "\u00ef\u00bf\u00bdr";
	
	/**
	 * Only 0, 1 and 2 have names; any other byte, such as 3 or -1, falls through to "INVALID".
	 */
	public static String getModelName(byte model) {
		switch(model) {
		case 0: return "none";
		case 1: return "Cynthia";
		case 2: return "Stephanie";
		}
		return "INVALID";
	}
}
