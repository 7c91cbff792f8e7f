/*
 * Decides how a username is shown by merging up to three settings sets kept in its keeper: client,
 * temp and server. With priorityModeClient the order is client, temp, server, otherwise server,
 * temp, client; the first set present with a value above -1 wins and the configured default covers
 * the rest. A feature switch turned off or a username with no keeper gives false or -1 instead of
 * the default.
 */
package com.github.norlator.gender.common;

import com.github.norlator.gender.client.Config;
import com.github.norlator.gender.common.PlayerSettingsManager.PlayerSettingKeeper;
import com.github.norlator.gender.common.PlayerSettingsManager.PlayerSettingKeeper.PSObj;

public class PlayerSettingLogic {

    public static boolean getIsDisplayedAsFemale(String username)
    {
        if (!Config.config().enablePlayerGenders) {
            return false;
        }

        PlayerSettingKeeper ps = PlayerSettingsManager.get(username);
        // An unknown username returns false here, not the configured default.
        if (ps == null) {
            return false;
        }

        PSObj client = ps.getClient();
        PSObj temp = ps.getTemp();
        PSObj server = ps.getServer();

        // Two hard-coded usernames bypass stored values, but only once a keeper exists for them.
        if (username.equals("ExampleUser")) {
            return true;
        } else if (username.equals("SampleUser")) {
            return false;
        }

        if (Config.config().priorityModeClient) {
            if (client != null && client.isFemale() > -1) {
                return client.isFemale() == 1;
            } else if (temp != null && temp.isFemale() > -1) {
                return temp.isFemale() == 1;
            } else if (server != null && server.isFemale() > -1) {
                return server.isFemale() == 1;
            }
        } else {
            if (server != null && server.isFemale() > -1) {
                return server.isFemale() == 1;
            } else if (temp != null && temp.isFemale() > -1) {
                return temp.isFemale() == 1;
            } else if (client != null && client.isFemale() > -1) {
                return client.isFemale() == 1;
            }
        }

        // Example: server priority, server -1, temp null, client 1 gives true; all three -1 or
        // null gives the default.
        return Config.config().defaultSettingPlayerGenderFemale;
    }

    public static boolean getIsDisplayedAsChild(String username)
    {
        // Age has its own switch, independent of the gender switch.
        if (!Config.config().enablePlayerChildren) {
            return false;
        }

        PlayerSettingKeeper ps = PlayerSettingsManager.get(username);
        if (ps == null) {
            return false;
        }

        PSObj client = ps.getClient();
        PSObj temp = ps.getTemp();
        PSObj server = ps.getServer();

        // Same priority order as for gender, without the hard-coded usernames.
        if (Config.config().priorityModeClient) {
            if (client != null && client.isChild() > -1) {
                return client.isChild() == 1;
            } else if (temp != null && temp.isChild() > -1) {
                return temp.isChild() == 1;
            } else if (server != null && server.isChild() > -1) {
                return server.isChild() == 1;
            }
        } else {
            if (server != null && server.isChild() > -1) {
                return server.isChild() == 1;
            } else if (temp != null && temp.isChild() > -1) {
                return temp.isChild() == 1;
            } else if (client != null && client.isChild() > -1) {
                return client.isChild() == 1;
            }
        }

        return Config.config().defaultSettingPlayerAgeChild;
    }

    public static byte getIsDisplayedModel(String username)
    {
        // The model follows the gender switch, not a switch of its own.
        if (!Config.config().enablePlayerGenders) {
            return -1;
        }

        PlayerSettingKeeper ps = PlayerSettingsManager.get(username);
        if (ps == null) {
            return -1;
        }

        PSObj client = ps.getClient();
        PSObj temp = ps.getTemp();
        PSObj server = ps.getServer();

        if (Config.config().priorityModeClient) {
            if (client != null && client.getModel() > -1) {
                return client.getModel();
            }if (temp != null && temp.getModel() > -1) {
                return temp.getModel();
            } else if (server != null && server.getModel() > -1) {
                return server.getModel();
            }
        } else {
            if (server != null && server.getModel() > -1) {
                return server.getModel();
            } else if (temp != null && temp.getModel() > -1) {
                return temp.getModel();
            } else if (client != null && client.getModel() > -1) {
                return client.getModel();
            }
        }

        // Reached when no set holds a model above -1.
        return Config.config().defaultSettingPlayerModel;
    }

}
