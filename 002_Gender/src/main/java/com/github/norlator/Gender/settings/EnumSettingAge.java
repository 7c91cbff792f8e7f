/*
 * Age choices, each pairing the short code stored in the flat-list file and sent in packets with a
 * display label. next steps through the codes, and getFromValue turns a stored code back into its
 * constant.
 */
package com.github.norlator.Gender.settings;

public enum EnumSettingAge
{
    UNSET ((short) -1, "\u2205"),
    ADULT ((short) 0,"\u00d6"),
    CHILD ((short) 1,"\u00f6");

    public short settingValue;
    public String settingLabel;

    EnumSettingAge (short value, String label)
    {
        this.settingValue = value;
        this.settingLabel = label;
    }

    /**
     * Relies on the codes running -1, 0, 1 in declaration order: UNSET goes to ADULT, ADULT to
     * CHILD, and CHILD, being last, wraps to UNSET, or to ADULT when skipUnset is true.
     */
    public static EnumSettingAge next (EnumSettingAge current, boolean skipUnset)
    {
        EnumSettingAge result = UNSET;
        EnumSettingAge[] list = EnumSettingAge.values();
        if (current.ordinal() < list.length - 1)
        {
            result = EnumSettingAge.getFromValue ((short) (current.settingValue + 1));
        }
        if (result == null || (skipUnset && result == UNSET))
        {
            result = EnumSettingAge.getFromValue ((short) 0);
        }
        return result;
    }

    /**
     * Returns null when no constant has the code, for example 5. A null argument throws on
     * unboxing.
     */
    public static EnumSettingAge getFromValue (Short value)
    {
        for (EnumSettingAge e : EnumSettingAge.values())
        {
            if (e.settingValue == value.shortValue()) return e;
        }
        return null;
    }
}
