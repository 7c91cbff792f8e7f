package com.github.norlator.gender.core.server;

/**
 * Access to server information such as the names and uuids of online players.
 */
public interface MCS {

    /**
     * Gets a String representation of all connected players
     */
    String[] getConnectedPlayers();
    /**
     * Gets the username of a player
     * @param player The player
     */
    String getName(Object player);
    /**
     * Gets the UUID of a player
     * @param player The player
     */
    String getUUID(Object player);
    
}
