/*
 * Pairs a setting name with a mutable value; Config reads and writes both public fields directly,
 * and getValueStr gives a display string for the value.
 */
package com.github.norlator.gender.core.client.cfg;

import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumModel;

public final class ConfigSetting<K, V> {
	
	public K name;
	public V value;
	
	protected ConfigSetting(K name, V value) {
		this.name = name;
		this.value = value;
	}
	
	/**
	 * The cast holds for every setting Config declares, since each has a String name.
	 */
	public String getName() { return (String) name; }
	
	public V getValue() { return value; }
	
	public String getValueStr() {
		
		// Enum values print as their constant name, and Booleans print upper-cased, e.g. TRUE.
		if (value instanceof EnumAge) {
			EnumAge v = (EnumAge) value;
			return v.toString();
		}
		else if (value instanceof EnumGender) {
			EnumGender v = (EnumGender) value;
			return v.toString();
		}
		else if (value instanceof EnumModel) {
			EnumModel v = (EnumModel) value;
			return v.toString();
		}
		else if (value instanceof Boolean) return ((Boolean) value).toString().toUpperCase();
		return value.toString();
	}

}
