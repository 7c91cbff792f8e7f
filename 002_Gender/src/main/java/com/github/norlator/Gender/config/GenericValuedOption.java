/*
 * Pairs a setting key with a value of any type and turns the value into text, upper-casing
 * booleans and using toString for the setting enums and everything else.
 */
package com.github.norlator.Gender.config;

import com.github.norlator.Gender.settings.EnumSettingAge;
import com.github.norlator.Gender.settings.EnumSettingGender;
import com.github.norlator.Gender.settings.EnumSettingModel;

public class GenericValuedOption<K,V>
{

	public K settingNameKey;
	public V settingValue;

	public GenericValuedOption(K key, V val){
		this.settingNameKey = key;
		this.settingValue = val;
	}
	
	public String getKey(){
		// Callers must use String keys, because this cast fails with ClassCastException for any
		// other key type.
		return (String)this.settingNameKey;
	}
	
	public V getValue(){
		return this.settingValue;
	}

	public String getValueStr(){
		if (this.settingValue instanceof EnumSettingAge){
			 EnumSettingAge v = (EnumSettingAge)this.settingValue;
			 return v.toString();
		}
		if (this.settingValue instanceof EnumSettingGender){
			 EnumSettingGender v = (EnumSettingGender)this.settingValue;
			 return v.toString();
		}
		if (this.settingValue instanceof EnumSettingModel){
			 EnumSettingModel v = (EnumSettingModel)this.settingValue;
			 return v.toString();
		}
		if (this.settingValue instanceof Boolean){
			// Booleans come out as TRUE or FALSE instead of Java's lowercase form.
			return ((Boolean)this.settingValue).toString().toUpperCase();
		}
		// Fallback for all other types; a null value throws NullPointerException here.
		return this.settingValue.toString();
	}
	
}
