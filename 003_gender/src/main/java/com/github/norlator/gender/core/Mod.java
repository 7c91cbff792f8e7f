/*
 * Lets the shared core code send a player profile through the host wrapper.
 */
package com.github.norlator.gender.core;

import com.github.norlator.gender.core.profiles.PlayerProfile;

public interface Mod {
	void sendProfilePacket(PlayerProfile profile);
}
