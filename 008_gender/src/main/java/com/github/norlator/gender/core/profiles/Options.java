/*
 * Holds the enum constants in ordinal order, so each list index equals the ordinal that the enums'
 * getFromValue and next rely on. It also holds the constant names as strings and fixed label
 * strings.
 */
package com.github.norlator.gender.core.profiles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class Options {
    public static final List<EnumAge> listAges = Arrays.asList( EnumAge.values() );
    public static final List<EnumGender> listGenders = Arrays.asList( EnumGender.values() );
    public static final List<EnumModel> listModels = Arrays.asList( EnumModel.values() );
    
    public static final Collection<String> listAgesStr = buildList( EnumAge.values() );
    public static final Collection<String> listGendersStr = buildList( EnumGender.values() );
    public static final Collection<String> listModelsStr = buildList( EnumModel.values() );

    /**
     * This is the same string as the label of EnumGender.UNSET.
     */
    public static final String CHAR_UNSET = "\u2205";
    public static final String CHAR_M = "\u2642";
    public static final String CHAR_F = "\u2640";
    /**
     * Each label wraps a sign between a leading two-character code and the same closing code. The
     * M or F picks the sign, and the final A or C picks the leading code.
     */
    public static final String P_LABEL_MA = "\u00a73" + CHAR_M + "\u00a7r";
    public static final String P_LABEL_FA = "\u00a75" + CHAR_F + "\u00a7r";
    public static final String P_LABEL_MC = "\u00a7b" + CHAR_M + "\u00a7r";
    public static final String P_LABEL_FC = "\u00a7d" + CHAR_F + "\u00a7r";

    /**
     * Uses each constant's toString, which for these enums is its declared name.
     */
    private static Collection<String> buildList( Enum[] enums ) {
        List<String> list = new ArrayList<String>();
        for( Enum e : enums ) { list.add( e.toString() ); }
        return list;
    }

    
}
