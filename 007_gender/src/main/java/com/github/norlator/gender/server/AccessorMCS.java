package com.github.norlator.gender.server;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

public final class AccessorMCS {
	
	private static MinecraftServer mcs;
	
	public static String[] getConnectedPlayers() {
		
		return mcs.func_71213_z();
	
	}
	
	/**
	 * Writes a static field, so getConnectedPlayers needs one instance built first; each new
	 * instance replaces the previous server.
	 */
	public AccessorMCS(MinecraftServer mcsIns) {
		
		mcs = mcsIns;
	}
	
	public static String getName(ServerPlayerEntity player) {
	
		return player.func_200200_C_().func_150261_e();
	}
	
	public static String getUUID(ServerPlayerEntity player) {
		
		return player.func_110124_au().toString();
	}
}
