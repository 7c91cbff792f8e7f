/*
 * Shared constants: the mod id used by the @Mod annotation on Gender, display name and version
 * strings, chat prefixes and the symbols used for gender and age.
 */
package com.github.norlator.Gender;

public class References {
	
	public static final String MOD_ID = "gender";
	public static final String MOD_NAME = "Gender";
	public static final String MOD_VERSION = "1.3.2";
	public static final String MOD_VERSION_MC = "1.15.2";
	
	public static final String MOD_PREFIX = "[" + MOD_NAME + "] ";
	/**
	 * Same prefix as MOD_PREFIX but wrapped in § formatting codes for styled chat text.
	 */
	public static final String MOD_PREFIX_STYLED = "§f[§r§d" + MOD_NAME + "§r§f] §r";

	public static final String CHAR_UNSET = "∅";
	public static final String CHAR_MALE = "♂";
	public static final String CHAR_FEMALE = "♀";
	public static final String CHAR_ADULT = "Ö";
	public static final String CHAR_CHILD = "ö";
	public static final String CHAR_0 = "0";
	public static final String CHAR_1 = "1";
	public static final String CHAR_2 = "2";

	/**
	 * Each player prefix is a § colour code, the gender symbol, a §r code and a trailing space;
	 * the child variants use different codes from the adult ones.
	 */
	public static final String PLAYER_PREFIX_FEMALE = "§5" + CHAR_FEMALE + "§r ";
	public static final String PLAYER_PREFIX_MALE = "§3" + CHAR_MALE + "§r ";
	public static final String PLAYER_PREFIX_FEMALECHILD = "§d" + CHAR_FEMALE + "§r ";
	public static final String PLAYER_PREFIX_MALECHILD = "§b" + CHAR_MALE + "§r ";
}
