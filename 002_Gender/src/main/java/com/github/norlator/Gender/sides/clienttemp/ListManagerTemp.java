/*
 * In-memory list manager without a FlatList: changes are ignored and nothing is saved, and clear()
 * empties the profiles.
 */
package com.github.norlator.Gender.sides.clienttemp;

import com.github.norlator.Gender.profiles.PlayerPreferences;
import com.github.norlator.Gender.sides.ListManagerBase;

import java.io.File;

public class ListManagerTemp extends ListManagerBase
{
	public ListManagerTemp(File veryDir)
	{
		// veryDir is not used; no file backing is set up.
		super(null);
	}

	@Override
	public void onAttributeChanged(PlayerPreferences profile)
	{}

	public void clear()
	{
		profiles.clear();
	}
}
