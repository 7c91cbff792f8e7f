/*
 * Decides how a player appears on this client by choosing age, gender and model from the saved
 * profile list, the temporary list and the config. Each getVisible method treats an UNSET value as
 * absent and picks a list by config priority, and getLabel builds on the age and gender results.
 */
package com.github.norlator.gender.core.client;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.cfg.Config;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumModel;
import com.github.norlator.gender.core.options.Options;
import com.github.norlator.gender.core.profiles.PlayerProfile;

public final class Logic {
	
	/** Get the correct form of the player's name. */
	public static String getLabel(String u, String n, boolean self, boolean guiOpen, String str) {
		// Each non-null label in Options.labels is removed first, so calling this on a name that
		// already has a label swaps the suffix instead of adding a second one.
		for (String l : Options.labels) {
			if (l != null) {str = str.replace(l, "");}
		}
		
		EnumAge a = getVisibleAge(u, n, self, guiOpen);
		EnumGender g = getVisibleGender(u, n, self, guiOpen);
		
		// A child age uses the gender's child label, and any other age uses the adult label.
		String suffix = a.isChild() ? g.getLabelC() : g.getLabelA();

		return str + suffix;
	}

	/** Gets the correct form of a player's age. */
	public static EnumAge getVisibleAge(String u, String n, boolean self, boolean guiOpen) {
		boolean gui = self && guiOpen;
		PlayerProfile client = Gender.client().getListManager().get(u, n);
		boolean isSetC = client != null ? !client.getAge().equals(EnumAge.UNSET) : false;
		PlayerProfile temp = Gender.client().tempMgr.get(u, n);
		boolean isSetT = temp != null ? !temp.getAge().equals(EnumAge.UNSET) : false;

		// With server priority on, the temporary list wins over the saved list, except when the
		// own player is shown in the open GUI, where the saved list always goes first.
		if (Config.serverPriority.value && !gui) {
			if (isSetT && temp != null) {return temp.getAge();}
			if (isSetC && client != null) {return client.getAge();}
		} else {
			// In that GUI case an existing saved profile is returned even if its age is UNSET.
			if ((isSetC || gui) && client != null) {return client.getAge();}
			if (isSetT && temp != null) {return temp.getAge();}
		}
		
		return Config.defaultPlayerAge.getValue();
	}

	/** Gets the correct form of a player's gender. */
	public static EnumGender getVisibleGender(String u, String n, boolean self, boolean guiOpen) {
		boolean gui = self && guiOpen;
		PlayerProfile client = Gender.client().getListManager().get(u, n);
		boolean isSetC = client != null ? !client.getGender().equals(EnumGender.UNSET) : false;
		PlayerProfile temp = Gender.client().tempMgr.get(u, n);
		boolean isSetT = temp != null ? !temp.getGender().equals(EnumGender.UNSET) : false;

		if (Config.serverPriority.value && !gui) {
			if (isSetT && temp != null) {return temp.getGender();}
			if (isSetC && client != null) {return client.getGender();}
		} else {
			if ((isSetC || gui) && client != null) {return client.getGender();}
			if (isSetT && temp != null) {return temp.getGender();}
		}
		
		return Config.defaultPlayerGender.getValue();
	}

	/** Gets the correct form of a player's model. */
	public static EnumModel getVisibleModel(String u, String n, boolean self, boolean guiOpen) {
		boolean gui = self && guiOpen;
		PlayerProfile client = Gender.client().getListManager().get(u, n);
		boolean isSetC = client != null ? !client.getModel().equals(EnumModel.UNSET) : false;
		PlayerProfile temp = Gender.client().tempMgr.get(u, n);
		boolean isSetT = temp != null ? !temp.getModel().equals(EnumModel.UNSET): false;

		if (Config.serverPriority.value && !gui) {
			if (isSetT) {return temp.getModel();}
			if (isSetC) {return client.getModel();}
		} else {
			if ((isSetC || gui) && client != null) {return client.getModel();}
			if (isSetT) {return temp.getModel();}
		}
		
		// With no set model in either list, the fallback follows the default gender: FEMALE picks
		// the configured female model, and any other default gives NONE.
		if (Config.defaultPlayerGender.getValue().equals(EnumGender.FEMALE)) {
			return Config.defaultPlayerFemaleModel.getValue();
		} else {
			return EnumModel.NONE;
		}
	}

	/** Decides whether or not a zombie should be female. */
	public static boolean isZombieFemale(double entityID) {
		// Only positive IDs with zombie genders turned on qualify, and then every third ID is
		// female: 9 % 3 == 0 gives true, while 10 gives false.
		if (entityID > 0) {
			if (Config.zombieGenders.getValue()) {return entityID % 3 == 0;}
		}
		
		return false;
	}
}
