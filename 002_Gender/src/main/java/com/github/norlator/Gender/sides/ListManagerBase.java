package com.github.norlator.Gender.sides;

import com.github.norlator.Gender.profiles.FlatList;
import com.github.norlator.Gender.profiles.PlayerPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Non-static class for managing player profiles list
 *
 */
public abstract class ListManagerBase {

	protected FlatList flatList;
	protected List<PlayerPreferences> profiles = new ArrayList<PlayerPreferences>();

	public abstract void onAttributeChanged(PlayerPreferences profile);

	// Constructor

	/** Initialise new list for client or server */
	public ListManagerBase(FlatList flatListIn) {
		// A null argument leaves flatList unset, so every save in this class and its subclasses is
		// skipped.
		if (flatListIn != null) {
			flatList = flatListIn;
		}
	}

	// Profile handling

	/** Get all current profiles */
	public List<PlayerPreferences> getList() {
		return profiles;
	}

	/** Find player and their profile if one exists. */
	public PlayerPreferences getPlayer(String username, String uuid) {
		// Either non-empty key is enough for a match. With both keys null or empty, the list is
		// not searched and null is returned.
		boolean validUsername = username != null && username.length() > 0;
		boolean validUuid = uuid != null && uuid.length() > 0;
		if (validUsername || validUuid) {
			for (PlayerPreferences p : profiles) {
				if (validUsername && p.username().equals(username) ||
						validUuid && p.uuid().equals(uuid)) {
					// Only one key is updated per lookup, the one whose contents differ, and the
					// username is checked first.
					boolean shouldCorrectUsername =
							validUsername && !p.username().equals(username);
					boolean shouldCorrectUuid =
							validUuid && !p.uuid().equals(uuid);
					if (shouldCorrectUsername) {
						p.setUsername(username);
					} else if (shouldCorrectUuid) {
						p.setUUID(uuid);
					}
					// Return player
					return p;
				}
			}
		}
		return null;
	}

	/** Get player or create one if needed */
	public PlayerPreferences getPlayerElseCreate(String username, String uuid) {
		boolean validUsername = username != null && username.length() > 0;
		boolean validUuid = uuid != null && uuid.length() > 0;
		boolean canContinue = validUsername || validUuid;

		if (canContinue) {
			PlayerPreferences playerPreferences = this.getPlayer(username, uuid);
			if (playerPreferences == null) {
				// flag as new player and create new profile if target not already
				// known
				playerPreferences =
						new PlayerPreferences("" + username, "" + uuid);
				// The keys are stored as "" + value, so a null key is saved as the text "null".
				// The file is saved right after the profile is added.
				profiles.add(playerPreferences);

				if (flatList != null) {
					flatList.saveList();
				}
			}
			return playerPreferences;
		} else {
			return null;
		}
	}

	/** Remove player profile */
	public void removePlayer(int current) {
		if (profiles.size() > -1) {
			if (profiles.size() > current) {
				if (profiles.get(current) != null) {
					// Later profiles shift down one index. The file is rewritten only when a
					// profile was actually removed.
					profiles.remove(current);
					if (flatList != null) {
						flatList.saveList();
					}
				}
			}
		}
	}

}
