package com.github.norlator.gender.core.client;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;
import com.github.norlator.gender.core.profiles.EnumModel;
import com.github.norlator.gender.core.profiles.PlayerProfile;

/**
 * Every method except getNameDecor reads Gender.client(), so onClientStartup must have run first
 * or a NullPointerException follows.
 */
public final class Logic {

    /**
     * Returns the player's visible age, this takes into account all caches as required.
     */
    public static EnumAge getVisibleAge(String username, String gameId, boolean checkLocal, boolean visible) {
        // When both checkLocal and visible are true, the local entry is created if it is absent.
        // Its value is returned as it stands, even UNSET, and the temp list and defaults are
        // skipped.
        if (checkLocal) {
            if (visible) {
                return Gender.client().getListManager().getOrCreate(username, gameId + "", checkLocal).getAge();
            }
        }
        // Check local list
        PlayerProfile prof = Gender.client().getListManager().get(username, gameId);
        // An entry holding UNSET counts as not set, so lookup falls through to the other list and
        // then to the default.
        boolean setInList = prof != null && !prof.getAge().equals(EnumAge.UNSET);
        // Always check temp list
        PlayerProfile tempProf = Gender.client().tempMgr.get(username, gameId);
        boolean setInTemp = tempProf != null && !tempProf.getAge().equals(EnumAge.UNSET);
        // Server priority decides which list wins
        if (Config.serverPriority.value) {
            if (setInTemp)
                return tempProf.getAge();
            if (setInList)
                return prof.getAge();
        } else {
            if (setInList)
                return prof.getAge();
            if (setInTemp)
                return tempProf.getAge();
        }
        return Config.defaultPlayerAge.getValue(); // return as default value
    }

    /**
     * Returns the player's visible gender, this takes into account all caches as required.
     */
    public static EnumGender getVisibleGender(String username, String gameId, boolean checkLocal, boolean visible) {
        if (checkLocal) {
            if (visible) {
                return Gender.client().getListManager().getOrCreate(username, gameId + "", checkLocal).getGender();
            }
        }
        // Check local list
        PlayerProfile prof = Gender.client().getListManager().get(username, gameId);
        boolean setInList = prof != null && !prof.getGender().equals(EnumGender.UNSET);
        // Always check temp list
        PlayerProfile tempProf = Gender.client().tempMgr.get(username, gameId);
        boolean setInTemp = tempProf != null && !tempProf.getGender().equals(EnumGender.UNSET);
        // Server priority decides which list wins
        if (Config.serverPriority.value) {
            if (setInTemp)
                return tempProf.getGender();
            if (setInList)
                return prof.getGender();
        } else {
            if (setInList)
                return prof.getGender();
            if (setInTemp)
                return tempProf.getGender();
        }
        return Config.defaultPlayerGender.getValue(); // return as default value
    }

    /**
     * Returns the player's visible model, this takes into account all caches as required.
     */
    public static EnumModel getVisibleModel(String username, String gameId, boolean checkLocal, boolean visible) {
        if (checkLocal) {
            if (visible) {
                return Gender.client().getListManager().getOrCreate(username, gameId + "", checkLocal).getModel();
            }
        }
        // Check local list
        PlayerProfile prof = Gender.client().getListManager().get(username, gameId);
        boolean setInList = prof != null && !prof.getModel().equals(EnumModel.UNSET);
        // Always check temp list
        PlayerProfile tempProf = Gender.client().tempMgr.get(username, gameId);
        boolean setInTemp = tempProf != null && !tempProf.getModel().equals(EnumModel.UNSET);
        // Server priority decides which list wins
        if (Config.serverPriority.value) {
            if (setInTemp)
                return tempProf.getModel();
            if (setInList)
                return prof.getModel();
        } else {
            if (setInList)
                return prof.getModel();
            if (setInTemp)
                return tempProf.getModel();
        }
        // With a default gender of OTHER, this returns NONE and ignores the configured female
        // model.
        if (Config.defaultPlayerGender.getValue().equals(EnumGender.OTHER))
            return EnumModel.NONE;
        // Otherwise, default
        return Config.defaultPlayerFemaleModel.getValue(); // return as defaults
    }

    /**
     * Returns the nameplate decorator string for male or female players, else returns a blank string.
     */
    public static String getNameDecor(EnumAge age, EnumGender g) {
        String r = "";
        // ADULT gets one colour code and every other age, including UNSET, gets the other. Each
        // decorator ends with a reset code so the name after it keeps its own style.
        if (g == EnumGender.MALE) {
            r = age == EnumAge.ADULT ? "§3♂§r" : "§b♂§r";
        } else if (g == EnumGender.FEMALE) {
            r = age == EnumAge.ADULT ? "§5♀§r" : "§d♀§r";
        }
        return r;
    }

    /**
     * Determines if a zombie should be female.
     */
    public static boolean isZombieFemale(double entityId) {
        // Zero and negative ids are never female, whatever the config says.
        if (entityId <= 0)
            return false;
        // Now check if zombie genders are enabled
        if (Config.zombieGenders.getValue()) {
            // Only exact multiples of 3 match: ids 3 and 6 give true, 4 gives false, and 4.5 gives
            // remainder 1.5 and so false.
            return entityId % 3 == 0; // Every 3rd zombie will be female
        }
        return false;
    }
}
