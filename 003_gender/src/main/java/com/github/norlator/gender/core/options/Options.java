/*
 * Builds static lists of the option enums for lookup, cycling and display. Each list of constants
 * comes from values() in declared order, so a constant's index equals its ordinal, which next and
 * getFromValue rely on.
 */
package com.github.norlator.gender.core.options;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class Options {
	
	public static final String CHAR_F = "\u2640";
	public static final String CHAR_M = "\u2642";
	public static final String CHAR_UNSET = "\u2205";
	
	/**
	 * Holds two entries per gender, label A then label C, so four genders give eight labels.
	 */
	public static final List<String> labels = buildListLabels( EnumGender.values() );
	
	public static final List<EnumAge> listAges = Arrays.asList(EnumAge.values());
	/**
	 * The string lists hold constant names such as ADULT, not render names.
	 */
	public static final Collection<String> listAgesStr = buildList( EnumAge.values() );
	
	public static final List<EnumGender> listGenders = Arrays.asList(EnumGender.values());
	public static final Collection<String> listGendersStr = buildList( EnumGender.values() );
	
	public static final List<EnumModel> listModels = Arrays.asList(EnumModel.values());
	public static final Collection<String> listModelsStr = buildList( EnumModel.values() );

	private static Collection<String> buildList(Enum[] enums) {
		List<String> list = new ArrayList<String>();
		for (Enum e: enums) {
			list.add(e.toString());
        }
		return list;
	}
	
	private static List<String> buildListLabels(EnumGender[] enums) {
		List<String> list = new ArrayList<String>();
		for (EnumGender e: enums) {
			list.add(e.getLabelA());
			list.add(e.getLabelC());
        }
		return list;
	}
	
}
