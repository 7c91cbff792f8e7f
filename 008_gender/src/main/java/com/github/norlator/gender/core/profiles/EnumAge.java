/*
 * Lists the age choices for a profile, each with a base pitch that only CHILD sets above zero, and
 * supports lookup by ordinal and cycling through Options.listAges.
 */
package com.github.norlator.gender.core.profiles;

public enum EnumAge implements Option { 
    UNSET("", 0f),
    ADULT("", 0f),
    CHILD("", 0.3f);

    private String label;
    private float basePitch = 0;

    private EnumAge( String label, float basePitch ) {
        this.label = label;
        this.basePitch = basePitch;
    }

    public float getBasePitch() { return this.basePitch; }

    @Override
    public String getLabel() { return this.label; }

    @Override
    public EnumAge getFromValue( Byte value ) {
        // A byte that matches no ordinal makes get() throw NoSuchElementException.
        return Options.listAges.size() >  0 ? Options.listAges.stream().filter(opt -> opt.ordinal() == value.byteValue() ).findFirst().get() : Options.listAges.get(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EnumAge next( Enum e, boolean skip ) {
        EnumAge r = UNSET;
        // Steps to the next ordinal and wraps to UNSET after the last one. With skip, UNSET
        // becomes ADULT, so CHILD goes to ADULT.
        if( e.ordinal() < Options.listAges.size()-1 ) r = Options.listAges.get( e.ordinal()+1 );
        if( skip && r.equals(UNSET) ) r = Options.listAges.get(1);
        return r;
    }
}
