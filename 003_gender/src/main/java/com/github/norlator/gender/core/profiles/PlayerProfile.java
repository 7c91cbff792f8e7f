package com.github.norlator.gender.core.profiles;

import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumModel;

import java.util.List;

/**
 * PlayerProfile - a representation of a Minecraft player encompassing various traits
 * 1. defines user values
 * 2. defines allowed get and sets
 */
public final class PlayerProfile {
    /**
     * Both constructors leave any field they do not set at these defaults.
     */
    private EnumAge age = EnumAge.UNSET;
    private EnumGender gender = EnumGender.UNSET;
    private EnumModel model = EnumModel.UNSET;
    private String name = "";
    private String uuid = "";

    public PlayerProfile(String name, String uuid) {
        this.name = name;
        this.uuid = uuid;
    }
    /**
     * This constructor assigns the values as given without checking isModelAllowed, unlike the
     * setters.
     */
    public PlayerProfile(String name, String uuid, EnumAge age, EnumGender gender, EnumModel model) {
        this.name = name;
        this.uuid = uuid;
        this.age = age;
        this.gender = gender;
        this.model = model;
    }

    public EnumAge getAge() {
        return this.age;
    }

    public EnumGender getGender() {
        return this.gender;
    }

    public EnumModel getModel() { 
        return this.model; 
    }

/**
 * Should the model be allowed? Certain models are restricted based on age and/or gender.
 * Check against minimum age requirements and gender requirements for the model
 */
    private boolean isModelAllowed() {
        // A model is allowed only when the age's life stage id is at least the model's minimum,
        // and the gender is in its list. A null gender list means the model is never allowed.
        boolean resultAge = (this.age.lifeStage.id >= model.getMinimumRequiredStage().id);
        boolean resultGender = false;
        if(model.getAllowedGenders() != null) {
            List<EnumGender> list = model.getAllowedGenders();
            resultGender = list.contains(this.gender);
        }
        return resultAge && resultGender;
    }

    /**
     * Both name and uuid must match here, whereas BaseListMgr.get accepts either one.
     */
    public boolean isSamePlayer(PlayerProfile other) {
        if(other == null) return false;
        boolean matchesName = this.name().equals(other.name());
        boolean matchesUUID = this.uuid().equals(other.uuid());
        return (matchesName && matchesUUID);
    }

    public String name() { return this.name; }

    /**
     * Sets the model to the first one allowed for the current age and gender.
     * @return the selected model, or UNSET if none is allowed
     */
    private EnumModel selectNextAllowedModel() {
        // The first allowed constant in EnumModel declaration order wins, so reordering the enum
        // changes which model a profile falls back to.
        for(EnumModel candidate : EnumModel.values()) {
            this.model = candidate;
            if(isModelAllowed()) {
                return this.model;
            } 
        }
        return EnumModel.UNSET;
    }

    /**
     * Sets the age of the player. Re-selects the model if it is no longer allowed.
     * @param value
     */
    public void setAge(EnumAge value) {
        // An equal value returns before the model check, so a model that is already disallowed
        // stays as it is.
        if(this.age == value) {
            return;
        }
        this.age = value;
        if(!isModelAllowed()) selectNextAllowedModel();
    }
/**
 * Sets the gender of the player. Re-selects the model if it is no longer allowed.
 * @param value
 */
    public void setGender(EnumGender value) {
        if(this.gender == value) {
            return;
        }
        this.gender = value;
        if(!isModelAllowed()) selectNextAllowedModel();
    }

    /**
     * Sets the model. Re-selects the model if the given one is not allowed.
     * @param value The model of the player. 
     */
    public void setModel(EnumModel value) { 
        if(this.model == value) {
            return;
        }
        this.model = value;
        if(!isModelAllowed()) selectNextAllowedModel();
    }
    
    public void setUsername(String username) {
        this.name = username;
    }
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String uuid() { return this.uuid; }
}
