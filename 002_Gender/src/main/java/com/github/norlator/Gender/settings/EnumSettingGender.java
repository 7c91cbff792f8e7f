/*
 * Gender choices, each pairing the short code used in storage and packets with a display label.
 * next cycles through them and getFromValue maps a code back to its constant.
 */
package com.github.norlator.Gender.settings;

public enum EnumSettingGender
{
    UNSET ((short) -1, "\u2205"),
    MALE ((short) 0,"\u2642"),
    FEMALE ((short) 1,"\u2640");

    public short settingValue;
    public String settingLabel;

    EnumSettingGender (short value, String label)
    {
        this.settingValue = value;
        this.settingLabel = label;
    }

    /**
     * UNSET goes to MALE and MALE to FEMALE. FEMALE is last, so it wraps to UNSET, or to MALE when
     * skipUnset is true.
     */
    public static EnumSettingGender next (EnumSettingGender current, boolean skipUnset)
    {
        EnumSettingGender result = UNSET;
        EnumSettingGender[] list = EnumSettingGender.values();
        if (current.ordinal() < list.length - 1)
            result = EnumSettingGender.getFromValue ((short) (current.settingValue + 1));
        if (result == null || (skipUnset && result == UNSET))
            result = EnumSettingGender.getFromValue ((short) 0);
        return result;
    }

    /**
     * A code that no constant holds, such as 2, gives null, and callers then substitute UNSET or
     * keep a default.
     */
    public static EnumSettingGender getFromValue (Short value)
    {
        for (EnumSettingGender e : EnumSettingGender.values())
        {
            if (e.settingValue == value.shortValue()) return e;
        }
        return null;
    }
}
