/*
 * Lists the selectable ages, each with a life stage, a symbol, a display name, and separate male
 * and female model scales. next steps through Options.listAges by ordinal, so the declared order
 * is also the cycling order. getScale picks the scale column by gender.
 */
package com.github.norlator.gender.core.options;

public enum EnumAge implements Option {

	UNSET ( EnumLifeStage.NA, "", "Unset", 1, 0.9 ),
	THREE ( EnumLifeStage.CHILD, "3", "3", .31, .31 ), 
	FOUR ( EnumLifeStage.CHILD, "4", "4", .35, .35 ), 
	FIVE ( EnumLifeStage.CHILD, "5", "5", .37, .37 ),
	SIX ( EnumLifeStage.CHILD, "6", "6", .43, .43 ),
	SEVEN ( EnumLifeStage.CHILD, "7", "7", .47, .47 ),
	EIGHT ( EnumLifeStage.CHILD, "8", "8", .5, .5 ),
	NINE ( EnumLifeStage.CHILD, "9", "9", .53, .53 ),
	TEN ( EnumLifeStage.CHILD, "10", "10", .55, .55 ),
	ELEVEN ( EnumLifeStage.CHILD, "11", "11", .56, .58 ),
	TWELVE ( EnumLifeStage.CHILD, "12", "12", .57, .6 ),
	THIRTEEN ( EnumLifeStage.TEEN, "13", "13", .64, .63 ),
	FOURTEEN ( EnumLifeStage.TEEN, "14", "14", .7, .68 ),
	FIFTEEN ( EnumLifeStage.TEEN, "15", "15", .75, .72 ),
	SIXTEEN ( EnumLifeStage.TEEN, "16", "16", .8, .76 ),
	SEVENTEEN ( EnumLifeStage.TEEN, "17", "17", .95, .9 ),
	ADULT ( EnumLifeStage.ADULT, "", "Adult", 1, 1 ),
	;

	public EnumLifeStage lifeStage;
	private String symbol;
	private String renderName;
	private double scaleM;
	private double scaleF;

	private EnumAge(EnumLifeStage lifeStage, String symbol, String renderName, double scaleM, double scaleF) {
		this.lifeStage = lifeStage;
		this.symbol = symbol;
		this.renderName = renderName;
		this.scaleM = scaleM;
		this.scaleF = scaleF;
	}

	@Override
	public String getSymbol() { return symbol; }
	
	@Override
	public String getRenderName() { return renderName; }
	
	@Override
	public EnumAge getFromValue(Byte value) {
		// Returns the constant whose ordinal equals the byte, e.g. 16 gives ADULT; a byte with no
		// matching ordinal makes get() throw NoSuchElementException.
		if (Options.listAges.size() > 0) return Options.listAges.stream().filter(opt -> opt.ordinal() == (byte) value).findFirst().get();
		else return Options.listAges.get(0);
	}
	
	@Override
	public EnumAge next(boolean skip) {
		EnumAge result = UNSET;
		// qty is the last index, 16, and any ordinal below it returns the next constant. From
		// ADULT the result stays UNSET, and with skip it becomes THREE instead, so toggling wraps
		// ADULT to THREE.
		int qty = Options.listAges.size() - 1;
		if (ordinal() < qty) result = Options.listAges.get(ordinal()+1);
		if (skip && result.equals(UNSET)) result = Options.listAges.get(1);
		return result;
	}

	/**
	 * Should this age be able to use adult models?
	 */
	public boolean canUseModelAtAge() {
		return (lifeStage.equals(EnumLifeStage.ADULT) || lifeStage.equals(EnumLifeStage.TEEN));
	}

	/**
	 * Is this age a child or teen age?
	 */
	public boolean isChild() {
		return !(lifeStage.equals(EnumLifeStage.NA) || lifeStage.equals(EnumLifeStage.ADULT));
	}
	
	/**
	 * Get the correct scale value according to age and gender
	 * @param g gender, male uses the male scale and all others the female scale
	 * @return double
	 */
	public double getScale(EnumGender g) {
		// Any gender other than MALE, including UNSET and CUSTOM, uses the female column; ELEVEN
		// gives .56 for MALE and .58 otherwise.
		return g.equals(EnumGender.MALE) ? scaleM : scaleF;
	}

}
