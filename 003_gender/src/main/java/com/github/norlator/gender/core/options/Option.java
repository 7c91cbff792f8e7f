/*
 * Shared contract that lets the age, gender and model enums be looked up and cycled the same way.
 */
package com.github.norlator.gender.core.options;

public interface Option<E> {
	
	abstract Option<E> getFromValue(Byte value);
	
	abstract String getRenderName();
	
	abstract String getSymbol();

	abstract Option<E> next(boolean skipUnset);

}
