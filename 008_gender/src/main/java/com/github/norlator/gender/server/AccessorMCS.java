/*
 * Keeps one MinecraftServer in a static field, so construct it before calling getConnectedPlayers.
 */
package com.github.norlator.gender.server;

import net.minecraft.server.MinecraftServer;

public final class AccessorMCS
{
	// Private Member Variables
	private static MinecraftServer mcs;

	// Public API Functions
	public AccessorMCS(MinecraftServer mcsIns) {
		AccessorMCS.mcs = mcsIns;
	}

	public static String[] getConnectedPlayers() {
		return AccessorMCS.mcs.func_71213_z();
	}
}
