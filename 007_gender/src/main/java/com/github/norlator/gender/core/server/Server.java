/*
 * Holds the server-side profile list manager and turns profiles into one text line each for the
 * list command.
 */
package com.github.norlator.gender.core.server;

import com.github.norlator.gender.core.Side;
import com.github.norlator.gender.core.profiles.BaseListMgr;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Server {
	
	// We maintain a ListMgr of all players on the server
	protected BaseListMgr mgr = new BaseListMgr(Side.SERVER, null);

	public Server(File modDir) {
	}
	
	public final BaseListMgr getListManager() {
		return mgr;
	}
	
	public List<String> onCmdList(List<PlayerProfile> profiles) {
		List<String> list = new ArrayList<>();
		for (PlayerProfile p : profiles) {
			// For example, a profile named Alex with UUID abc gives "Alex/abc -> Age:...;
			// Gender:...; Model:..." with the getter values; an empty list gives no lines.
			list.add(p.name() + "/" + p.uuid() + " -> Age:" + p.getAge() + "; Gender:" + p.getGender() + "; Model:" + p.getModel());
		}
		return list;
	}

}
