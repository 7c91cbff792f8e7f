/*
 * Age-group choices, each with a number used in packets and saved lists and a display label; next
 * cycles through them in declared order and getFromValue maps a number back.
 */
package com.github.norlator.Gender.profiles;

// Settings enumerator for player age-group preference.
public enum EnumSettingAge
{
	
	UNSET((short) -1, "\u2205"),
	ADULT((short) 0, "\u00d6"),
	CHILD((short) 1, "\u00f6");
	
	public short settingValue;
	public String settingLabel;
	
	// Enum setting constructor.
	EnumSettingAge(short value, String label)
	{
		settingValue = value;
		settingLabel = label;
	}
	
	// Get next enum value.
	public static EnumSettingAge next(EnumSettingAge current, boolean skipUnset)
	{
		EnumSettingAge result = EnumSettingAge.UNSET;
		EnumSettingAge[] list = EnumSettingAge.values();
		// CHILD, the last constant, keeps UNSET; others take the next number, e.g. ADULT 0 gives
		// CHILD 1.
		if(current.ordinal() < (list.length - 1))
		{
			result = EnumSettingAge.getFromValue((short) (current.settingValue + 1));
		}
		// With skipUnset, UNSET becomes ADULT, value 0.
		if(result == null || (skipUnset && result == UNSET))
		{
			result = EnumSettingAge.getFromValue((short) 0);
		}
		return result;
	}
	
	// Get enumerator from short value.
	public static EnumSettingAge getFromValue(Short value)
	{
		for(EnumSettingAge e : EnumSettingAge.values())
		{
			if(e.settingValue == value.shortValue())
			{
				return e;
			}
		}
		return null;
	}
	
}
