/*
 * Defines the gender options, each with a symbol, a display name, and two color codes used to
 * build colored labels. next cycles through Options.listGenders by ordinal.
 */
package com.github.norlator.gender.core.options;

public enum EnumGender implements Option {

	UNSET ( "\u2205", "Unset", "§f", "§f" ), 
	MALE ( "\u2642", "Male", "§3", "§b" ),
	FEMALE ( "\u2640", "Female", "§5", "§d" ),
	CUSTOM ( "", "Custom", "§f", "§f" ),
	;

	public String symbol;
	public String colorA; 
	public String colorC;
	private String renderName;
	
	private EnumGender( String symbol, String renderName, String colorA, String colorC ) {
		this.symbol = symbol;
		this.renderName = renderName;
		this.colorA = colorA;
		this.colorC = colorC;
	}
	
	@Override
	public String getSymbol() { return symbol; }
	
	/**
	 * Label A is colorA, then the symbol, then §r; for MALE it starts with §3, while label C
	 * starts with §b.
	 */
	public String getLabelA() { return colorA + symbol + "§r"; }
	
	public String getLabelC() { return colorC + symbol + "§r"; }
	
	@Override
	public String getRenderName() { return renderName; }

	@Override
	public EnumGender getFromValue(Byte value) {
		return (Options.listGenders.size() > 0) ? Options.listGenders.stream().filter(opt -> opt.ordinal() == (byte) value).findFirst().get() : Options.listGenders.get(0);
	}
	
	@Override
	public EnumGender next(boolean skip) {
		EnumGender result = UNSET;
		int qty = Options.listGenders.size() - 1;
		// qty is 3. CUSTOM has no successor, so the result stays UNSET and, with skip, becomes
		// MALE, making the cycle MALE, FEMALE, CUSTOM.
		if (ordinal() < qty) result = Options.listGenders.get(ordinal()+1);
		if (skip && result.equals(UNSET)) result = Options.listGenders.get(1);
		return result;
	}

}
