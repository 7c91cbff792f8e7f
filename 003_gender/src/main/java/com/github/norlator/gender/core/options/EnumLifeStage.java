/*
 * Orders life stages from NA to ADULT; each id equals its ordinal.
 */
package com.github.norlator.gender.core.options;

public enum EnumLifeStage {
	
	NA ( 0 ),
	CHILD ( 1 ),
	TEEN ( 2 ),
	ADULT ( 3 ),
	;
	
	public int id;
	
	private EnumLifeStage(int id) { this.id = id; }

}
