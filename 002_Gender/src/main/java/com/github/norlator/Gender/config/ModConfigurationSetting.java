/*
 * A public name and value pair that ModConfiguration reads and assigns directly through its
 * fields, with a string form of the value for display.
 */
package com.github.norlator.Gender.config;

import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.EnumSettingGender;
import com.github.norlator.Gender.profiles.EnumSettingModel;

public class ModConfigurationSetting<K, V> {
	public K settingNameKey;
	public V settingValue;
	
	public ModConfigurationSetting(K configName, V settingValue){
		this.settingNameKey = configName;
		this.settingValue = settingValue;
	}
	
	/**
	 * The cast throws ClassCastException if the key is not a String.
	 */
	public String getKey(){ return (String) settingNameKey; }
	
	public V getValue(){ return settingValue; }
	
	/**
	 * The three enum branches give the same toString result as the final fallback, while Boolean
	 * is upper-cased, so true becomes "TRUE"; a null value throws on the last line.
	 */
	public String getValueStr(){
		if(settingValue instanceof EnumSettingAge){
			EnumSettingAge toEval = (EnumSettingAge) settingValue;
			return toEval.toString();
		}
		else if(settingValue instanceof EnumSettingGender){
			EnumSettingGender toEval = (EnumSettingGender) settingValue;
			return toEval.toString();
		}
		else if(settingValue instanceof EnumSettingModel){
			EnumSettingModel toEval = (EnumSettingModel) settingValue;
			return toEval.toString();
		}
		else if(settingValue instanceof Boolean){
			return ((Boolean) settingValue).toString().toUpperCase();
		}	
		return settingValue.toString();
	}
}
