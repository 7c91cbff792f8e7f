/*
 * Model choices, each with a number used in packets and saved lists and a digit label; next cycles
 * NONE, CYNTHIA, STEPHANIE, then UNSET or, with skipUnset, NONE.
 */
package com.github.norlator.Gender.profiles;

// Settings enumerator for player model preference.
public enum EnumSettingModel
{
	
	UNSET((short) -1, "\u2205"), // Empty set symbol.
	NONE((short) 0, "0"),
	CYNTHIA((short) 1, "1"),
	STEPHANIE((short) 2, "2");
	
	public short settingValue;
	public String settingLabel;
	
	// Enum setting constructor.
	EnumSettingModel(short value, String label)
	{
		settingValue = value;
		settingLabel = label;
	}
	
	// Get next enum value.
	public static EnumSettingModel next(EnumSettingModel current, boolean skipUnset)
	{
		EnumSettingModel result = EnumSettingModel.UNSET;
		EnumSettingModel[] list = EnumSettingModel.values();
		if(current.ordinal() < (list.length - 1))
		{
			// Adding one works because values rise by one in declared order, e.g. NONE 0 gives
			// CYNTHIA 1.
			result = EnumSettingModel.getFromValue((short) (current.settingValue + 1));
		}
		if(result == null || (skipUnset && result == UNSET))
		{
			result = EnumSettingModel.getFromValue((short) 0);
		}
		return result;
	}
	
	// Get enumerator from short value.
	public static EnumSettingModel getFromValue(Short value)
	{
		// value is unboxed on each pass, so a null argument throws.
		for(EnumSettingModel e : EnumSettingModel.values())
		{
			if(e.settingValue == value.shortValue())
			{
				return e;
			}
		}
		return null;
	}
	
}
