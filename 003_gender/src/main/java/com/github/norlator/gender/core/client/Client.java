package com.github.norlator.gender.core.client;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.Log;
import com.github.norlator.gender.core.Side;
import com.github.norlator.gender.core.client.cfg.Config;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.profiles.BaseListMgr;
import com.github.norlator.gender.core.profiles.FlatList;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import java.io.File;

public final class Client {

	/** The FlatList manager for the client profile list. */
	private BaseListMgr mgr;
	
	/** The temporary profile list manager. */
	public final BaseListMgr tempMgr = new BaseListMgr(Side.TEMP, null);
	
	/** Dependencies. */
	public static MCC accessor;
	
	/** Get the mod accessor. */
	public final MCC accessor() {return Client.accessor;}
	
	/** Get the profile manager. */
	public final BaseListMgr getListManager() {return mgr;}
	
	public Client(File wd, Log log, MCC accessor) {
		// Kept static so Assets.build can reach it. Every new Client overwrites it.
		Client.accessor = accessor;
		// Own profiles are kept in client-profiles.txt under the working directory.
		mgr = new BaseListMgr(Side.CLIENT, new FlatList(wd, "client-profiles.txt"));
		new Config(wd);
	}

	/** Fills in unset values of the own profile and sends it on login. */
	public void onLogin() {
		String n = accessor.getSelfUsername();
		String u = accessor.getSelfUuid();
		// Goes ahead when at least one of name and UUID is known. If both are null, nothing is
		// created or sent.
		if (n != null || u != null) {
			PlayerProfile p = mgr.getOrCreate(n, u, true);
			// Unset age becomes ADULT and unset gender becomes CUSTOM, so the profile is not sent
			// with UNSET for either.
			if (p.getAge() == EnumAge.UNSET) {p.setAge(EnumAge.ADULT);}
			if (p.getGender() == EnumGender.UNSET) {p.setGender(EnumGender.CUSTOM);}
			Gender.wrapper().sendProfilePacket(p);
		}
	}
	
	/** Clears the temporary profiles on logout. */ 
	public void onLogout() {
		tempMgr.clear();
	}
}
