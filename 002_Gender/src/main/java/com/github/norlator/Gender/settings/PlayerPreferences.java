/*
 * Holds one player's name and id along with the chosen age, gender and model, and both the
 * flat-list store and the profile packet use it. The three settings start from the configured
 * defaults, which each instance reads when it is constructed, until a setter replaces them.
 */
package com.github.norlator.Gender.settings;

import com.github.norlator.Gender.config.ModConfiguration;

public class PlayerPreferences
{
    private String username = null;
    private String uuid = null;

    protected EnumSettingGender gender = ModConfiguration.defaultSettingPlayerGender.getValue();
    protected EnumSettingAge age = ModConfiguration.defaultSettingPlayerAge.getValue();
    protected EnumSettingModel model = ModConfiguration.defaultSettingPlayerModel.getValue();

    public PlayerPreferences (String username, String uuid)
    {
        this.uuid = uuid;
        this.username = username;
    }

    public String username()
    {
        return this.username;
    }

    public String uuid()
    {
        return this.uuid;
    }

    public EnumSettingAge getAge()
    {
        return this.age;
    }

    public EnumSettingGender getGender()
    {
        return this.gender;
    }

    public EnumSettingModel getModel()
    {
        return this.model;
    }

    public void setUsername (String username)
    {
        this.username = username;
    }

    public void setUUID (String uuid)
    {
        this.uuid = uuid;
    }

    /**
     * Setters store whatever they receive, null included. FlatList and PacketProfileData read
     * settingValue from these fields when writing, so a null setting makes those writes throw.
     */
    public void setAge (EnumSettingAge setting)
    {
        this.age = setting;
    }

    public void setGender (EnumSettingGender setting)
    {
        this.gender = setting;
    }

    public void setModel (EnumSettingModel setting)
    {
        this.model = setting;
    }
}
