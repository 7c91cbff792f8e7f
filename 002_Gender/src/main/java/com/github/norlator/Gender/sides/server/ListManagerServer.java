/*
 * Server profile list saved to ListServer.txt in veryDir through a FlatList. It registers itself
 * with that FlatList and rewrites the whole list whenever a profile attribute changes.
 */
package com.github.norlator.Gender.sides.server;

import com.github.norlator.Gender.profiles.FlatList;
import com.github.norlator.Gender.profiles.PlayerPreferences;
import com.github.norlator.Gender.sides.ListManagerBase;

import java.io.File;

public class ListManagerServer extends ListManagerBase
{
	public ListManagerServer(File veryDir)
	{
		super(new FlatList(veryDir, "ListServer.txt"));
		flatList.register(this);
	}

	@Override
	public void onAttributeChanged(PlayerPreferences profile)
	{
		if (flatList != null)
			flatList.saveList();
	}
}
