package com.github.norlator.gender.core;

import com.github.norlator.gender.core.client.Client;
import com.github.norlator.gender.core.client.MCC;
import com.github.norlator.gender.core.server.Server;

import java.io.File;

/**
 * Static holder for the single log, wrapper, client and server. Each stays null until its setup or
 * constructor runs, and a repeated call replaces it.
 */
public final class Gender {

	private static Log log;
	private static Mod mod;
	private static Client client;
	private static Server server;
	
	/** Get the client. */
	public static Client client() {return client;}
	
	/** Get the log. */
	public static Log log() {return log;}
	
	/** Handles client setup. */
	public static void onClientStartup(File workingDir, Log log, MCC mcc) {
		Gender.client = new Client(workingDir, log, mcc);
	}
	
	/** Handles server setup. */
	public static void onServerStartup(File workingDir) {
		Gender.server = new Server(workingDir);
	}
	
	/** Get the server. */
	public static Server server() {return Gender.server;}
	
	/** Get the wrapper. */
	public static Mod wrapper() {return Gender.mod;}

	/** The version string. */
	public static final String VER = "F5";
	
	/**
	 * Constructing an instance only fills the static wrapper and log, so a second construction
	 * overwrites both.
	 */
	public Gender(Mod wrapper, Log log) {
		Gender.mod = wrapper;
		Gender.log = log;
	}
}
