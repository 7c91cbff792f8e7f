/*
 * Gives the server a profile manager backed by server-profiles.txt in the mod folder, and formats
 * profiles as text lines for the list command.
 */
package com.github.norlator.gender.core.server;

import com.github.norlator.gender.core.Side;
import com.github.norlator.gender.core.profiles.BaseListMgr;
import com.github.norlator.gender.core.profiles.FlatList;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the server-side profiles, including:
 * - saving and locating profile data
 * - listing the known profiles
 */
public final class Server {
    protected BaseListMgr mgr;

    public Server(File modDir) {
        // The FlatList reads the file during this constructor, so known profiles are loaded before
        // getListManager is first used.
        this.mgr = new BaseListMgr(Side.SERVER, new FlatList(modDir, "server-profiles.txt"));
    }
    
    public final BaseListMgr getListManager() { 
        return this.mgr; 
    }

	public List<String> onCmdList(List<PlayerProfile> profiles) {
        List<String> list = new ArrayList<String>();
        for(PlayerProfile p : profiles) {
            // A profile (Alex, u1, with all traits UNSET) becomes "Alex/u1 -> Age:UNSET;
            // Gender:UNSET; Model:UNSET".
            list.add(""+p.name()+"/"+p.uuid()+" -> Age:"+p.getAge()+"; Gender:"+p.getGender()+"; Model:"+p.getModel()+"");
        }
		return list;
	}
}
