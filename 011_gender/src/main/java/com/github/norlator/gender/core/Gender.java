/*
 * Holds static references to the mod wrapper, logger, client data and server data, which other
 * code reads through static getters. The constructor sets the wrapper and logger, and each startup
 * method builds its side's data from the mod directory. Each getter returns null until its setter
 * has run.
 */
package com.github.norlator.gender.core;

import com.github.norlator.gender.core.client.Client;
import com.github.norlator.gender.core.client.MCC;
import com.github.norlator.gender.core.server.Server;

import java.io.File;

public final class Gender {

  public static final String VER = "1.7.0";

  private static Mod wrapper;
  private static Log logger;

  // client and server data are kept separately
  private static Client client;
  private static Server server;

  /**
   * Stores the mod wrapper and the logger.
   */
  public Gender(Mod wrapper, Log logger) {
    // These are static fields, so building another instance replaces the wrapper and logger for
    // every caller.
    Gender.wrapper = wrapper;
    Gender.logger = logger;
  }

  /**
   * Create client data.
   */
  public static void onClientStartup(File modDir, MCC mcc) {
    client = new Client(modDir, mcc);
  }

  /**
   * Create server data.
   */
  public static void onServerStartup(File modDir) {
    server = new Server(modDir);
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
