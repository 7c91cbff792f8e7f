/*
 * Lists the gender choices, each with a display label and a sound key returned by getSound; that
 * key is null for OTHER.
 */
package com.github.norlator.gender.core.profiles;

public enum EnumGender implements Option {
    UNSET("\u2205", ""),
    MALE("♂", "gender:malehurt"),
    FEMALE("♀", "gender:femalehurt"),
    OTHER("", null);

    public String label;
    private String voice;

    private EnumGender( String label, String voice ) { this.label = label; this.voice = voice; }
    
    @Override
    public String getLabel() { return this.label; }

    @Override
    public EnumGender getFromValue( Byte value ) {
        // Finds the constant whose ordinal equals value; an unmatched byte makes findFirst().get()
        // throw NoSuchElementException.
        return Options.listGenders.size() >  0 ? Options.listGenders.stream().filter(opt -> opt.ordinal() == value.byteValue() ).findFirst().get() : Options.listGenders.get(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EnumGender next( Enum e, boolean skip ) {
        EnumGender r = UNSET;
        // The cycle runs UNSET, MALE, FEMALE, OTHER and then back to UNSET, which skip replaces
        // with MALE.
        if( e.ordinal() < Options.listGenders.size()-1 ) r = Options.listGenders.get( e.ordinal()+1 );
        if( skip && r.equals(UNSET) ) r = Options.listGenders.get(1);
        return r;
    }

    public String getSound() { return this.voice; }
}
