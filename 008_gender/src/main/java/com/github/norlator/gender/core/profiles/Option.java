/*
 * Defines the common contract for labels, ordinal lookup and cycling that the three profile enums
 * implement.
 */
package com.github.norlator.gender.core.profiles;

public interface Option<E> {
    public String getLabel();
    public Option<E> getFromValue( Byte value );
    public Option<E> next( Enum<?> e, boolean skip );
}
