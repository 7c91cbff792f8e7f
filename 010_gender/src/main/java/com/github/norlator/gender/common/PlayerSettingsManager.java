/*
 * Keeps a shared list of per-username records, each with up to three independent slots (client,
 * temp, server) holding a female flag, a child flag and a model number as bytes. Lookups scan the
 * list in order and ignore case, and the getOrCreate methods add a record only when no name
 * matches. The default-settings helpers then fill the client or server slot from Config. The list
 * is static and shared by every manager, while instance holds only the most recently constructed
 * one.
 */
package com.github.norlator.gender.common;

import com.github.norlator.gender.client.Config;

import java.util.ArrayList;

public class PlayerSettingsManager {
	/**
	 * Null until a manager is constructed; each new manager replaces it.
	 */
	protected static PlayerSettingsManager instance;
	private static ArrayList<PlayerSettingKeeper> keepers = new ArrayList<PlayerSettingsManager.PlayerSettingKeeper>();

	public PlayerSettingsManager() {
		instance = this;
	}

	public static PlayerSettingsManager getInstance() {
		return instance;
	}

	/**
	 * Returns the live static list, so a caller's changes affect every later lookup.
	 */
	public static ArrayList<PlayerSettingKeeper> getKeepers() {
		return keepers;
	}

	/**
	 * equalsIgnoreCase makes "Steve" find a record stored as "steve"; the first match wins, and a
	 * null username matches nothing and returns null.
	 */
	public static PlayerSettingKeeper get(String username) {
		PlayerSettingKeeper obj;
		for (int i = 0; i < keepers.size(); i++) {
			obj = keepers.get(i);
			if (obj.getUsername().equalsIgnoreCase(username)) {
				return obj;
			}
		}
		return null;
	}

	/**
	 * Rechecking get keeps at most one record per case-insensitive name; an instance method is
	 * needed because PlayerSettingKeeper is an inner class bound to a manager.
	 */
	private PlayerSettingKeeper newKeeper(String username) {
		PlayerSettingKeeper exist = get(username);
		if (exist == null) {
			PlayerSettingKeeper k = new PlayerSettingKeeper(username);
			keepers.add(k);
			return k;
		}
		return exist;
	}

	public PlayerSettingKeeper getOrCreate(String name) {
		PlayerSettingKeeper k = get(name);
		if (k == null) {
			k = newKeeper(name);
		}
		return k;
	}

	/**
	 * Overwrites the client slot on every call; with female true, child false and model 2 in
	 * Config the slot becomes (1, 0, 2).
	 */
	public PlayerSettingKeeper getOrCreateForClientWithDefaultSettings(String username) {
		PlayerSettingKeeper k = getOrCreate(username);
		byte gender = (byte) (Config.config().defaultSettingPlayerGenderFemale ? 1 : 0);
		byte age = (byte) (Config.config().defaultSettingPlayerAgeChild ? 1 : 0);
		byte model = Config.config().defaultSettingPlayerModel;
		k.setOrCreateForSideWithSettings((byte) 0, gender, age, model);
		return k;
	}

	public class PlayerSettingKeeper {

		private String username;
		/**
		 * Any slot stays null until setOrCreateForSideWithSettings fills it.
		 */
		private PSObj psServer, psClient, psTemp;

		private PlayerSettingKeeper(String username) {
			this.username = username;
		}

		/**
		 * Side 0 is the client slot, 1 temp and 2 server, and any other value does nothing; an
		 * existing slot is updated in place, so code holding that PSObj sees the new values.
		 */
		public void setOrCreateForSideWithSettings(byte side, byte isFemale, byte isChild, byte model) {
			if (side == 0) {
				if (psClient == null) {
					psClient = new PSObj(isFemale, isChild, model);
				} else {
					psClient.isF = isFemale;
					psClient.isC = isChild;
					psClient.model = model;
				}
			} else {
				if (side == 1) {
					if (psTemp == null) {
						psTemp = new PSObj(isFemale, isChild, model);
					} else {
						psTemp.isF = isFemale;
						psTemp.isC = isChild;
						psTemp.model = model;
					}
				} else {
					if (side == 2) {
						if (psServer == null) {
							psServer = new PSObj(isFemale, isChild, model);
						} else {
							psServer.isF = isFemale;
							psServer.isC = isChild;
							psServer.model = model;
						}
					}
				}
			}
		}

		/**
		 * Side 0 with self false drops the client slot; every other call writes Config defaults
		 * into the client slot whatever the side, using 1 and -1 rather than 1 and 0, and needs
		 * that slot to exist already.
		 */
		public void resetForSide(boolean self, byte side) {
			if (side == 0 && !self) {
				psClient = null;
				return;
			}
			psClient.isF = (byte) (Config.config().defaultSettingPlayerGenderFemale ? 1 : -1);
			psClient.isC = (byte) (Config.config().defaultSettingPlayerAgeChild ? 1 : -1);
			psClient.model = Config.config().defaultSettingPlayerModel;
		}

		public String getUsername() {
			return this.username;
		}

		public PSObj getServer() {
			return this.psServer;
		}

		public PSObj getClient() {
			return this.psClient;
		}

		public PSObj getTemp() {
			return this.psTemp;
		}

		public class PSObj {

			/**
			 * -1 means unset, and the toggles treat any negative value as unset.
			 */
			private byte isF = -1, isC = -1, model = -1;

			/**
			 * Flags become 1 only when Config says so, otherwise they stay at -1.
			 */
			private PSObj() {
				if (Config.config().defaultSettingPlayerGenderFemale) {
					this.isF = 1;
				}
				if (Config.config().defaultSettingPlayerAgeChild) {
					this.isC = 1;
				}
				this.model = Config.config().defaultSettingPlayerModel;
			}

			public PSObj(byte isF, byte isC, byte model) {
				this.isF = isF;
				this.isC = isC;
				this.model = model;
			}

			public byte isFemale() {
				return isF;
			}

			public byte isChild() {
				return isC;
			}

			public byte getModel() {
				return model;
			}

			public void setF(byte f) {
				this.isF = f;
			}

			public void setC(byte c) {
				this.isC = c;
			}

			public void setM(byte m) {
				this.model = m;
			}

			/**
			 * 0 becomes 1, a positive value becomes 0, a negative one becomes 1; the name check
			 * uses equals, so unlike get it is case-sensitive.
			 */
			public void toggleGender() {
				// Certain users keep their gender setting
				if (username.equals("PlayerOne") || username.equals("PlayerTwo"))
					return;

				if (isF > -1) {
					if (isF == 0) {
						this.isF = 1;
					} else {
						this.isF = 0;
					}
				} else {
					this.isF = 1;
				}
			}

			public void toggleAge() {
				if (isC > -1) {
					if (isC == 0) {
						this.isC = 1;
					} else {
						this.isC = 0;
					}
				} else {
					this.isC = 1;
				}
			}

			/**
			 * Cycles 0 to 1 to 2 and back to 0; other non-negative values just grow by one, and a
			 * negative value takes the Config default.
			 */
			public void incrementModel() {
				if (model > -1) {
					if (model == 2) {
						this.model = 0;
					} else {
						this.model += 1;
					}
				} else {
					this.model = Config.config().defaultSettingPlayerModel;
				}
			}
		}
	}

	/**
	 * Server-slot counterpart of the client helper, using side 2 and the same 1 and 0 encoding.
	 */
	public PlayerSettingKeeper getOrCreateForServerWithDefaultSettings(String username) {
		PlayerSettingKeeper k = getOrCreate(username);
		k.setOrCreateForSideWithSettings((byte) 2,
				(byte) (Config.config().defaultSettingPlayerGenderFemale ? 1 : 0),
				(byte) (Config.config().defaultSettingPlayerAgeChild ? 1 : 0),
				Config.config().defaultSettingPlayerModel);
		return k;
	}

	/**
	 * Builds a fresh list that shares the keeper objects, skipping null entries and records whose
	 * client slot is unset.
	 */
	public ArrayList<PlayerSettingKeeper> getKeepersWithClientSetting() {
		ArrayList<PlayerSettingKeeper> list = new ArrayList<PlayerSettingsManager.PlayerSettingKeeper>();
		for (PlayerSettingKeeper k : keepers) {
			if (k != null && k.psClient != null) {
				list.add(k);
			}
		}
		return list;
	}
}
