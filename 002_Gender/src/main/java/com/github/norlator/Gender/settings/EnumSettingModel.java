/*
 * Model choices, each pairing the short code used in storage and packets with a display label.
 * next cycles through them and getFromValue maps a code back to its constant.
 */
package com.github.norlator.Gender.settings;

public enum EnumSettingModel
{
    UNSET ((short) -1, "\u2205"),
    NONE ((short) 0,"0"),
    CYNTHIA ((short) 1,"1"),
    STEPHANIE ((short) 2,"2");

    public short settingValue;
    public String settingLabel;

    EnumSettingModel (short value, String label)
    {
        this.settingValue = value;
        this.settingLabel = label;
    }

    /**
     * Follows declaration order while the codes rise by one: UNSET, NONE, CYNTHIA, STEPHANIE.
     * STEPHANIE is last and wraps to UNSET, or to NONE when skipUnset is true.
     */
    public static EnumSettingModel next (EnumSettingModel current, boolean skipUnset)
    {
        EnumSettingModel result = UNSET;
        EnumSettingModel[] list = EnumSettingModel.values();
        if (current.ordinal() < list.length - 1)
        {
            result = EnumSettingModel.getFromValue ((short) (current.settingValue + 1));
        }
        if (result == null || (skipUnset && result == UNSET))
        {
            result = EnumSettingModel.getFromValue ((short) 0);
        }
        return result;
    }

    public static EnumSettingModel getFromValue (Short value)
    {
        for (EnumSettingModel e : EnumSettingModel.values())
        {
            if (e.settingValue == value.shortValue()) return e;
        }
        return null;
    }
}
