package com.github.norlator.gender.core;

import java.io.File;

/** Sets up the core statics for a test: a silent log, a wrapper that records what it sent, and a client. */
public final class Quiet implements Log {
	public static final java.util.List<com.github.norlator.gender.core.profiles.PlayerProfile> sent = new java.util.ArrayList<>();

	public static void client(File dir) {
		new Gender(sent::add, new Quiet());
		sent.clear();
		Gender.onClientStartup(dir, new Quiet(), null);
	}

	@Override public void logInfo(String text) {}
	@Override public void logDebug(String text) {}
	@Override public void logWarn(String text) {}
	@Override public void logErr(String text) {}
}
