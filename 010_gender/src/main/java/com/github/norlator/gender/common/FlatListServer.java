/*
 * Persists each player's server-side settings as username:female:child:model lines, read into and
 * written from PlayerSettingsManager.
 */
package com.github.norlator.gender.common;

import com.github.norlator.gender.common.PlayerSettingsManager.PlayerSettingKeeper;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;

public class FlatListServer extends FlatList {

    public FlatListServer(File veryDir, String suchName) {
        super(veryDir, suchName);
    }

    @Override
    public void doReadEachLine(String s) {
        // For example name:1:0:2 stores female 1, child 0, model 2 under side 2; fewer than four
        // fields or a non-number throws, which readList catches.
        String[] t = s.trim().split(":");
        PlayerSettingsManager.PlayerSettingKeeper keeper = PlayerSettingsManager.getInstance().getOrCreate(t[0]);
        keeper.setOrCreateForSideWithSettings((byte) 2,
                Byte.parseByte(t[1]), Byte.parseByte(t[2]), Byte.parseByte(t[3]));
    }

    @Override
    public void doWriteLines(PrintWriter printwriter) {
        ArrayList<PlayerSettingKeeper> keepers = PlayerSettingsManager.getKeepers();
        for (PlayerSettingKeeper p : keepers) {
            // Keepers with no server settings are left out; -1 prints as -1 and parses back
            // unchanged.
            if (p.getServer() != null) {
                String s = p.getUsername() + ":" + p.getServer().isFemale() + ":"
                        + p.getServer().isChild() + ":" + p.getServer().getModel();
                printwriter.println(s);
            }
        }
    }

}
