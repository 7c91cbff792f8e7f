package com.github.norlator.Gender.sides.client;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.MinecraftFunct;
import com.github.norlator.Gender.packets.PacketProfileData;
import com.github.norlator.Gender.profiles.FlatList;
import com.github.norlator.Gender.profiles.PlayerPreferences;
import com.github.norlator.Gender.sides.ListManagerBase;

import java.io.File;

/**
 *
 * Client version of ListManagerBase
 *
 */
public class ListManagerClient extends ListManagerBase {

	/**
	 * 
	 * Constructor
	 * 
	 */
	public ListManagerClient(File veryDir) {
		// The client profiles are kept in ListClient.txt inside the given directory.
		super(new FlatList(veryDir, "ListClient.txt"));
		flatList.register(this);
		// Building the listener also registers the menu key binding.
		new EventListenerClient();
	}

	/**
	 * 
	 * Save list and send own profile to server when it changes
	 * 
	 */
	@Override
	public void onAttributeChanged(PlayerPreferences profile) {
		// Save to file
		if (flatList != null) {
			flatList.saveList();
		}

		// Check packetData... send to server
		PlayerPreferences clientSelf =
				getPlayer(MinecraftFunct.getSelfUsername(),
						MinecraftFunct.getSelfUuid());
		// Every change is saved to the file. Only a change to the player's own profile, matched by
		// username, is also sent to the server.
		if (profile != null && clientSelf != null) {
			if (profile.username().equals(clientSelf.username())) {
				Gender.packetHandler().channel.sendToServer(
						new PacketProfileData<>(profile));
			}
		}
	}

}
