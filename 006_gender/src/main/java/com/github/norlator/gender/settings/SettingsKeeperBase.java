package com.github.norlator.gender.settings;

import java.util.ArrayList;

/**
 * Where a group of PSObjs are stored for referencing. 
 */
@SuppressWarnings("unused")
public class SettingsKeeperBase
{
	/**
	 * Entries are matched by username, ignoring case. getOrCreate keeps one entry per name, but
	 * register alone does not check for duplicates.
	 */
	private ArrayList<PSObj> list = new ArrayList<PSObj>();

	/**
	 * Method to register an object as a PSObj.
	 * 
	 * @param playerSettings object to be added.
	 */
	protected PSObj register(PSObj playerSettings) {
		list.add(playerSettings);
        // Every change rewrites the client file, whichever keeper this is. PlayerSettingsStorage
        // must already be initialized.
        PlayerSettingsStorage.instance().saveClient();
		return playerSettings;
	}	
	
	/**
	 * Method to unregister an object as a PSObj.
	 * 
	 * @param playerSettings object to be removed.
	 */
	protected void unregister(PSObj playerSettings) {
		list.remove(playerSettings);
        PlayerSettingsStorage.instance().saveClient();
	}	
	
	/**
	 * Accessor for settings regarding displayed username, or null if none exist.
	 * 
	 * @param username the username to look up, ignoring case.
	 */
	public PSObj getPlayerSettings(String username) {
		for (PSObj playerObj : list) {
			// Returns the first case-insensitive match.
			if (playerObj.username().equalsIgnoreCase(username)) {
				return playerObj;
			}
		}
		return null;
	}

	/**
	 * Accessor for settings regarding displayed username, created with defaults if missing.
	 * 
	 * @param username the username to look up.
	 */
	public PSObj getOrCreate(String username) {
		PSObj obj = getPlayerSettings(username);
		if (obj == null) {
			obj = register(new PSObj(username));
		}
        // Saves even when nothing was created.
        PlayerSettingsStorage.instance().saveClient();
		return obj;
	}

	/**
	 * Accessor for settings regarding displayed username. Creates the entry if missing and applies the given values.
	 * 
	 * @param username original username.
	 * @param child if the new setting is child
	 * @param female if the new setting is female
	 * @param model the new setting model
	 */
	public PSObj getOrCreate(String username, byte child, byte female, byte model) {
		// Parameter order is child, female, model, unlike the file's female, child order. Existing
		// values are overwritten, including with -1.
		PSObj obj = getPlayerSettings(username);
		if (obj == null) {
			obj = register(new PSObj(username));
		}
		obj.setC(child);
		obj.setF(female);
		obj.setM(model);
        PlayerSettingsStorage.instance().saveClient();
		return obj;
	}
	
	
	public ArrayList<PSObj> list() {
		// Returns the live list. Edits made through it are not saved until some other call saves.
		return this.list;
	}
	
	public void remove(PSObj k) {
		unregister(k);
	}
}
