/*
 * Adapts a MinecraftServer to the MCS interface, answering connected-player, name and UUID
 * queries; the player arguments must be ServerPlayer instances.
 */
package com.github.norlator.gender.forge.server;

import com.github.norlator.gender.core.server.MCS;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class AccessorMCS implements MCS {
	
	private static MinecraftServer mcs;
	private static AccessorMCS instance;
	
	public static AccessorMCS instance() {
		return instance;
	}
	
	@Override
	public String[] getConnectedPlayers() {
		
		return mcs.m_7641_();
	
	}
	
	/**
	 * Both statics are overwritten on each construction, so instance() returns null before the
	 * first one and the latest accessor afterward.
	 */
	public AccessorMCS(MinecraftServer mcsIns) {
		
		mcs = mcsIns;
		instance = this;
	}
	
	@Override
	public String getName(Object player) {
	
		return ((ServerPlayer)player).m_7755_().getString();
	}
	
	@Override
	public String getUUID(Object player) {
		
		return ((ServerPlayer)player).m_20149_();
	}
}
