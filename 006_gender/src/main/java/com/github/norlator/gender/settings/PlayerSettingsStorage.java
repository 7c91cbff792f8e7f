package com.github.norlator.gender.settings;

import java.io.File;

/**
 * Stores the information to be used in future encounters.
 */
public class PlayerSettingsStorage
{	
	/**
	 * Flat File storing client preferences.
	 */
	private FlatListClient listclient;
	
	/**
	 * Flat File storing server settings.
	 */
	private FlatListServer listServer;
	
	/**
	 * Instance of current storage class.
	 */
    private static PlayerSettingsStorage instance;

	
	/**
	 * Registers this object as the current storage instance.
	 */
	public PlayerSettingsStorage() {
		// The most recently constructed object replaces the static instance. instance() is null
		// until one exists, and every register or getOrCreate needs it.
		PlayerSettingsStorage.instance = this;
    }
	
	
	public static PlayerSettingsStorage instance() {
		return PlayerSettingsStorage.instance;
	}
	
	public void initClient(File dir, String fileName) {
		// This is assigned before readList because each parsed line saves through saveClient,
		// which reads this field.
		this.listclient = new FlatListClient(dir, fileName);
    	this.listclient.readList();
		this.listclient.saveList();
	}
	
	public void saveClient() {
		this.listclient.saveList();
	}
	
	public void initServer(File dir, String fileName) {
		// initClient must run first, because reading server lines calls getOrCreate, which saves
		// the client list.
		this.listServer = new FlatListServer(dir, fileName);
    	this.listServer.readList();
		this.listServer.saveList();
	}
	
	public void saveServer() {
		this.listServer.saveList();
	}
}
