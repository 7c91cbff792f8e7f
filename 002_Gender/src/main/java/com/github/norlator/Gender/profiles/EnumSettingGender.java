/*
 * Gender choices, each with a number used in packets and saved lists and a symbol label; next
 * steps by number, relying on values rising by one in declared order.
 */
package com.github.norlator.Gender.profiles;

// Settings enumerator for player gender preference.
public enum EnumSettingGender
{
	
	UNSET((short) -1, "\u2205"), // Empty set symbol.
	MALE((short) 0, "\u2642"),
	FEMALE((short) 1, "\u2640");
	
	public short settingValue;
	public String settingLabel;
	
	// Enum setting constructor.
	EnumSettingGender(short value, String label)
	{
		settingValue = value;
		settingLabel = label;
	}
	
	// Get next enum value.
	public static EnumSettingGender next(EnumSettingGender current, boolean skipUnset)
	{
		EnumSettingGender result = EnumSettingGender.UNSET;
		EnumSettingGender[] list = EnumSettingGender.values();
		// FEMALE, the last constant, leaves UNSET, which skipUnset turns into MALE.
		if(current.ordinal() < (list.length - 1))
		{
			result = EnumSettingGender.getFromValue((short) (current.settingValue + 1));
		}
		if(result == null || (skipUnset && result == UNSET))
		{
			result = EnumSettingGender.getFromValue((short) 0);
		}
		return result;
	}
	
	// Get enumerator from short value.
	public static EnumSettingGender getFromValue(Short value)
	{
		for(EnumSettingGender e : EnumSettingGender.values())
		{
			if(e.settingValue == value.shortValue())
			{
				return e;
			}
		}
		// Unknown numbers give null; the packet and list readers swap it for UNSET.
		return null;
	}
	
}
