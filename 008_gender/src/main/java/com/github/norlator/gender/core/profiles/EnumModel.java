/*
 * Lists the model choices, which are cycled and looked up by ordinal through Options.listModels in
 * the same way as the age and gender enums.
 */
package com.github.norlator.gender.core.profiles;

public enum EnumModel implements Option {
    UNSET(""),
    NONE(""),
    CYNTHIA(""),
    STEPHANIE("");

    public String label;

    private EnumModel( String label ) { this.label = label; }

    @Override
    public String getLabel() { return this.label; }

    @Override
    public EnumModel getFromValue( Byte value ) {
        return Options.listModels.size() > 0 ? Options.listModels.stream().filter(opt -> opt.ordinal() == value.byteValue()).findFirst().get() : Options.listModels.get(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EnumModel next( Enum e, boolean skip ) {
        EnumModel r = UNSET;
        if( e.ordinal() < Options.listModels.size()-1 ) r = Options.listModels.get( e.ordinal()+1 );
        // With skip, the wrap after STEPHANIE lands on NONE rather than CYNTHIA, because index 1
        // is NONE.
        if( skip && r.equals(UNSET) ) r = Options.listModels.get(1);
        return r;
    }
}
