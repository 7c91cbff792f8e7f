package com.github.norlator.gender.core;

import com.github.norlator.gender.core.client.Client;
import com.github.norlator.gender.core.client.MCC;
import com.github.norlator.gender.core.server.Server;

import java.io.File;

/**
 * Holds the shared state as static fields, so any class can reach it without passing an instance
 * around.
 */
public final class Gender {

    public static final String VER = "1.7.1";

    private static Mod wrapper; // The mod wrapper
    private static Log logger; // Mod logging
    private static Client client; // The client instance
    private static Server server; // The server instance

    /**
     * Initial startup of the core.
     */
    public Gender(Mod wrapper, Log log) {
        Gender.wrapper = wrapper;
        logger = log;
    }

    /**
     * Creates the client instance.
     */
    public static void onClientStartup(File configDir, MCC accessor) {
        client = new Client(configDir, accessor);
    }

    /**
     * Creates the server instance.
     */
    public static void onServerStartup(File dir) {
        server = new Server(dir);
    }

    public static Client client() {
        return client;
    }

    public static Server server() {
        return server;
    }

    public static Mod wrapper() {
        return wrapper;
    }

    public static Log log() {
        return logger;
    }
}
