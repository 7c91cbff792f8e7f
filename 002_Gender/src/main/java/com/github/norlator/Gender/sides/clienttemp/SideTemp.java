/*
 * Binds SideBase to a ListManagerTemp, adding no behaviour of its own.
 */
package com.github.norlator.Gender.sides.clienttemp;

import com.github.norlator.Gender.sides.SideBase;

public class SideTemp extends SideBase
{

	public SideTemp(ListManagerTemp listManager)
	{
		super(listManager);
	}
	
}
