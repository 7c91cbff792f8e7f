/*
 * Constants shared across the mod: identifiers for Forge registration and the packet channel, a
 * prefix string, formatting constants named by color, and a lookup from model number to name.
 */
package com.github.norlator.gender;

public class References
{
	public static final String modid = "gender";
	public static final String name = "Gender";
	public static final String version = "1.2.9";
	public static final String expectedMCVersion = "1.12.2";
	public static final String channel = "gender";
	public static final String prefix = "[Gender] ";
	public static final String address = "http://link.example/gendermod";

	/**
	 * Starts equal to version and is replaced by Gender.checkVersion only when the update check
	 * returns a usable reply.
	 */
	public static String latest = version;

	public static final String DARK_AQUA = "\u00ef\u00bf\u00bd3";
	public static final String DARK_PURPLE = "\u00ef\u00bf\u00bd5";
	public static final String BOLD = "\u00ef\u00bf\u00bdl";
	public static final String GRAY = "\u00ef\u00bf\u00bd7";
	public static final String LIGHT_PURPLE = "\u00ef\u00bf\u00bdd";
	public static final String RED = "\u00ef\u00bf\u00bdc";
	public static final String GOLD = "\u00ef\u00bf\u00bd6";
	public static final String ITALIC = "\u00ef\u00bf\u00bdo";
	public static final String RESET = "\u00ef\u00bf\u00bdr";

	/**
	 * Converts model value to its name, or "INVALID" for unknown values.
	 */
	public static String getModelName(byte i)
	{
		// 0 gives "none", 1 and 2 give their model names, and any other value, such as -1 or 3,
		// gives "INVALID".
		return i == 0 ? "none" : i == 1 ? "Cynthia" : i == 2 ? "Stephanie" : "INVALID";
	}
}
