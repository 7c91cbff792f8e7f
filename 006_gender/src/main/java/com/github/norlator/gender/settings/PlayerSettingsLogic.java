/*
 * Decides how a player is shown by merging three SettingsKeeperBase stores (client, temp, server),
 * each holding PSObj entries looked up by username ignoring case. Each getter first checks a
 * Config switch, then walks the stores in an order set by priorityModeClient, taking the first
 * entry whose value is above -1, and falls back to the Config default when no store has a decided
 * value. The stores are static and shared, so FlatListClient and FlatListServer fill client and
 * server through these accessors and every lookup sees the same data.
 */
package com.github.norlator.gender.settings;

import com.github.norlator.gender.client.Config;

/**
 * Handles the logic between multiple entities in the Mod to decide how a player is displayed.
 */
@SuppressWarnings("unused")
public class PlayerSettingsLogic
{
	/**
	 * Static client-controlled settings.
	 */
	private static SettingsKeeperBase client = new SettingsKeeperBase();
	
	/**
	 * Temporary server-controlled settings.
	 */
	private static SettingsKeeperBase temp = new SettingsKeeperBase();
	
	/**
	 * Static server-controlled settings.
	 */
	private static SettingsKeeperBase server = new SettingsKeeperBase();
	
	
	/**
	 * Accessor for current client settings.
	 */
	public static SettingsKeeperBase client() {
		// Returns the shared store itself, so changes made through it are seen by every lookup in
		// this class.
		return client;
	}
	
	/**
	 * Accessor for current temporary settings.
	 */
	public static SettingsKeeperBase temp() {
		return temp;
	}
	
	/**
	 * Accessor for current server settings.
	 */
	public static SettingsKeeperBase server() {
		return server;
	}
	
	
	
	/**
	 * Accessor for current 'female' mode of rendering this playerUsername.
	 */
	public static boolean getIsDisplayedAsFemale(String username) {
		// When gender display is switched off the answer is false, even for the two fixed
		// usernames below, which are checked only after this.
		if(!Config.config().enablePlayerGenders) {
			return false;
		}

		PSObj clientPlayer = client.getPlayerSettings(username);
		PSObj tempPlayer = temp.getPlayerSettings(username);	
		PSObj serverPlayer = server.getPlayerSettings(username);
		
		// These two usernames skip every store: the first is shown as female and the second is
		// not, whatever their stored settings hold.
		if(username.equals("ExampleUserA")) {
			return true;
		}
		else if(username.equals("ExampleUserB")) {
			return false;
		}

		// Client priority asks client, then temp, then server; -1 means undecided, so the search
		// moves on. Example: client isF -1, no temp entry, server isF 1 gives true from server.
		if(Config.config().priorityModeClient) {
			if(clientPlayer != null) {
				if(clientPlayer.isFemale() > -1) {
					return clientPlayer.isFemale() == 1;
				}
			}
			if(tempPlayer != null) {
				if(tempPlayer.isFemale() > -1) {
					return tempPlayer.isFemale() == 1;
				}
			}
			if(serverPlayer != null) {
				if(serverPlayer.isFemale() > -1) {
					return serverPlayer.isFemale() == 1;
				}
			}
		}
		else {
			// Server priority reverses the order, so a decided server value overrides the player's
			// own choice.
			if(serverPlayer != null) {
				if(serverPlayer.isFemale() > -1) {
					return serverPlayer.isFemale() == 1;
				}
			}
			if(tempPlayer != null) {
				if(tempPlayer.isFemale() > -1) {
					return tempPlayer.isFemale() == 1;
				}
			}
			if(clientPlayer != null) {
				if(clientPlayer.isFemale() > -1) {
					return clientPlayer.isFemale() == 1;
				}
			}
		}
		// Reached when no store has the player or no store has a decided value.
		return Config.config().defaultSettingPlayerGenderFemale;
	}
	
	
	
	/**
	 * Accessor for current 'child' mode of rendering this playerUsername.
	 */
	public static boolean getIsDisplayedAsChild(String username) {
		// Uses its own switch, enablePlayerChildren, apart from the gender switch.
		if(!Config.config().enablePlayerChildren) {
			return false;
		}
		
		PSObj clientPlayer = client.getPlayerSettings(username);
		PSObj tempPlayer = temp.getPlayerSettings(username);	
		PSObj serverPlayer = server.getPlayerSettings(username);
		

		// Same order rules as the gender lookup; isChild 1 means child and 0 adult.
		if(Config.config().priorityModeClient) {
			if(clientPlayer != null) {
				if(clientPlayer.isChild() > -1) {
					return clientPlayer.isChild() == 1;
				}
			}
			if(tempPlayer != null) {
				if(tempPlayer.isChild() > -1) {
					return tempPlayer.isChild() == 1;
				}
			}
			if(serverPlayer != null) {
				if(serverPlayer.isChild() > -1) {
					return serverPlayer.isChild() == 1;
				}
			}
		}
		else {
			if(serverPlayer != null) {
				if(serverPlayer.isChild() > -1) {
					return serverPlayer.isChild() == 1;
				}
			}
			if(tempPlayer != null) {
				if(tempPlayer.isChild() > -1) {
					return tempPlayer.isChild() == 1;
				}
			}
			if(clientPlayer != null) {
				if(clientPlayer.isChild() > -1) {
					return clientPlayer.isChild() == 1;
				}
			}
		}
		
		return Config.config().defaultSettingPlayerAgeChild;
	}
	
	
	
	/**
	 * Accessor for the 'model' used in rendering this playerUsername.
	 */
	public static byte getDisplayedModel(String username) {
		// Model display depends on the gender switch, not a model switch; when it is off, -1 is
		// returned, the same value PSObj uses for undecided.
		if(!Config.config().enablePlayerGenders) {
			return (byte) -1;
		}

		PSObj clientPlayer = client.getPlayerSettings(username);
		PSObj tempPlayer = temp.getPlayerSettings(username);	
		PSObj serverPlayer = server.getPlayerSettings(username);

		// The first model above -1 is returned as is, so any byte from 0 up can reach the caller;
		// PSObj.incrementModel cycles only 0 to 2, but setM and the file reader accept other
		// values.
		if(Config.config().priorityModeClient) {
			if(clientPlayer != null) {
				if(clientPlayer.getModel() > -1) {
					return clientPlayer.getModel();
				}
			}
			if(tempPlayer != null) {
				if(tempPlayer.getModel() > -1) {
					return tempPlayer.getModel();
				}
			}
			if(serverPlayer != null) {
				if(serverPlayer.getModel() > -1) {
					return serverPlayer.getModel();
				}
			}
		}
		else {
			if(serverPlayer != null) {
				if(serverPlayer.getModel() > -1) {
					return serverPlayer.getModel();
				}
			}
			if(tempPlayer != null) {
				if(tempPlayer.getModel() > -1) {
					return tempPlayer.getModel();
				}
			}
			if(clientPlayer != null) {
				if(clientPlayer.getModel() > -1) {
					return clientPlayer.getModel();
				}
			}
		}
		// Config default model, used when nothing is decided for the player.
		return Config.config().defaultSettingPlayerModel;
	}
}
