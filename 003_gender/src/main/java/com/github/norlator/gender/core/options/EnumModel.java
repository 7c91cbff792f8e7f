/*
 * Defines the selectable models, each with a life stage and the genders allowed to use it. next
 * cycles through Options.listModels by ordinal.
 */
package com.github.norlator.gender.core.options;

import java.util.Arrays;
import java.util.List;

public enum EnumModel implements Option {
	
	/**
	 * UNSET and NONE allow every gender, while CYNTHIA and STEPHANIE allow only FEMALE and CUSTOM.
	 */
	UNSET ( "", "Unset", EnumLifeStage.NA, Arrays.asList(EnumGender.values()) ),
	NONE ( "", "None", EnumLifeStage.NA, Arrays.asList(EnumGender.values()) ),
	CYNTHIA ( "", "Cynthia", EnumLifeStage.TEEN, List.of(EnumGender.FEMALE, EnumGender.CUSTOM) ),
	STEPHANIE ( "", "Stephanie", EnumLifeStage.ADULT,  List.of(EnumGender.FEMALE, EnumGender.CUSTOM) ),
	;
	
	private String symbol;
	private String renderName;
	private EnumLifeStage usableAfter;
	private List<EnumGender> allowedGenders;
	
	private EnumModel(String symbol, String renderName, EnumLifeStage usableAfter, List<EnumGender> allowedGenders) {
		this.symbol = symbol;
		this.renderName = renderName;
		this.usableAfter = usableAfter;
		this.allowedGenders = allowedGenders;
	}
	
	@Override
	public String getSymbol() { return symbol; }
	
	@Override
	public String getRenderName() { return renderName; }

	@Override
	public EnumModel getFromValue(Byte value) { return Options.listModels.size() > 0 ? Options.listModels.stream().filter(opt -> opt.ordinal() == (byte) value).findFirst().get() : Options.listModels.get(0); }

	@Override
	public EnumModel next(boolean skipUnset) {
		EnumModel result = UNSET;
		int qty = Options.listModels.size() - 1;
		// qty is 3. From STEPHANIE the result stays UNSET, and with skipUnset it becomes NONE, so
		// toggling cycles NONE, CYNTHIA, STEPHANIE.
		if (ordinal() < qty) result = Options.listModels.get(ordinal()+1);
		if (skipUnset && result.equals(UNSET)) result = Options.listModels.get(1);
		return result;
	}
	
	public EnumLifeStage getMinimumRequiredStage() {
		return usableAfter;
	}
	
	/**
	 * For CYNTHIA and STEPHANIE this is a List.of list, so any attempt to modify it throws
	 * UnsupportedOperationException.
	 */
	public List<EnumGender> getAllowedGenders() {
		return allowedGenders;
	}
	
}
