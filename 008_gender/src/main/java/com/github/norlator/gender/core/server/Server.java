/*
 * Wraps a ServerListMgr built from the mod directory and turns stored profiles into text lines for
 * the profile list command.
 */
package com.github.norlator.gender.core.server;

import com.github.norlator.gender.core.profiles.PlayerProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Server
{
	protected ServerListMgr mgr;
	
	// Public API Functions
	public Server(File modDir) {
		this.mgr = new ServerListMgr(modDir);
	}

	public final ServerListMgr getListManager() {
		return this.mgr;
	}
	
	public List<String> onCmdList(List<PlayerProfile> profiles)
	{
		List<String> list = new ArrayList<String>();
		for (PlayerProfile p : profiles) {
			// Output keeps input order, one line per profile; an empty profile list gives an empty
			// result.
			list.add(p.name() + "/" + p.uuid() + " -> Age:" + p.getAge() + "; Gender:" + p.getGender() + "; Model:" + p.getModel());
		}
		return list;
	}
}
