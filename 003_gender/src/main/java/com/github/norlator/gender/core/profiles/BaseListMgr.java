/*
 * Keeps one side's player profiles in memory and, when a FlatList is given, mirrors them to its
 * file. The constructor hands itself to the FlatList, which reads the file back through
 * getOrCreate with saving off. After that, creating, removing and GUI edits call saveList so the
 * file follows the list. Lookups match on either username or uuid.
 */
package com.github.norlator.gender.core.profiles;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.Side;
import com.github.norlator.gender.core.options.EnumAge;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The BaseListMgr is a basic profile management class to get, create, and modify profiles.
 * You will usually have one per side (client/server) and directly interface with the class
 * to achieve various tasks.
 */
public final class BaseListMgr {
    /**
     * Null when no file was given; each save path checks this before writing.
     */
    private FlatList flatList;
    /**
     * Field initialisers run before the constructor body, so this list already exists when
     * register reads the file into it.
     */
    private List<PlayerProfile> list = new ArrayList<PlayerProfile>();
    private Side side;

    public BaseListMgr(Side side, FlatList fileInst) {
        this.side = side;
        if(fileInst != null) { 
            this.flatList = fileInst; this.flatList.register(this); 
        }
    }

    public final void clear() {
        list.clear();
    }

    /**
     * Returns the first profile whose name or uuid equals the given one, or null when both keys
     * are empty or nothing matches. A match on one key rewrites the other: with a stored (Alex,
     * u1), get(Alex, u2) sets the uuid to u2, and get(Sam, u1) renames it to Sam.
     */
    public final PlayerProfile get(String name, String uuid) {
        boolean validUsername = (name != null && name.length() > 0);
        boolean validUuid = (uuid != null && uuid.length() > 0);
        if(validUsername || validUuid) {
            for(PlayerProfile p : list) {
                if(validUsername && p.name().equals(name) || validUuid && p.uuid().equals(uuid)) {
                    boolean shouldCorrectUsername = (validUsername && !p.name().equals(name));
                    boolean shouldCorrectUuid = (validUuid && !p.uuid().equals(uuid));
                    if(shouldCorrectUsername) {
                        p.setUsername(name);
                    } else if(shouldCorrectUuid) {
                        p.setUUID(uuid);
                    }
                    return p;
                }
            }
        }
        return null;
    }

    public final List<PlayerProfile> getList() {
        return list;
    }

    public final PlayerProfile getOrCreate(PlayerProfile p, boolean save) {
        return getOrCreate(p.name(), p.uuid(), p.getAge(), p.getGender(), p.getModel(), save);
    }
    /**
     * Appends a profile with UNSET traits when nothing matches; the file is written only for a new
     * profile and only when save is true.
     */
    public final PlayerProfile getOrCreate(String name, String uuid, boolean save) {
        boolean validUsername = (name != null && name.length() > 0);
        boolean validUuid = (uuid != null && uuid.length() > 0);
        if(validUsername || validUuid) {
            PlayerProfile p = get(name, uuid);
            if(p == null) {
                p = new PlayerProfile("" + name + "", "" + uuid + "");
                list.add(p);
                if(this.flatList != null && save) 
                { this.flatList.saveList(); }
            }
            return p;
        }
        return null;
    }
    public final PlayerProfile getOrCreate(String name, String uuid, EnumAge age, EnumGender gender, EnumModel model, boolean save) {
        boolean validUsername = (name != null && name.length() > 0);
        boolean validUuid = (uuid != null && uuid.length() > 0);
        if(validUsername || validUuid) {
            PlayerProfile p = get(name, uuid);
            if(p == null) {
                p = new PlayerProfile("" + name + "", "" + uuid + "", age, gender, model);
                list.add(p);
                if(this.flatList != null && save) 
                { this.flatList.saveList(); }
            } else {
                // Existing profiles are updated without any save, even when save is true. Each
                // setter may re-pick the model, so the model is set last and checked against the
                // new age and gender.
                p.setAge(age);
                p.setGender(gender);
                p.setModel(model);
            }
            return p;
        }
        return null;
    }

    /**
     * Saves whenever a file is attached, whatever send is; send only decides whether the profile
     * also goes to the wrapper's sendProfilePacket.
     */
    public final void onAttributeChangedByGUI(PlayerProfile p, boolean send) {
        if(this.flatList != null) { 
            this.flatList.saveList(); 
        }
        if(send) {
            Gender.wrapper().sendProfilePacket(p);
        }
    }

    /**
     * Out-of-range indices and null slots are ignored, so -1 from indexOf does nothing.
     */
    public final void removePlayer(int current) {
        if(current > -1 && list.size() > current && list.get(current) != null) {
            list.remove(current);
            if(this.flatList != null) { 
                this.flatList.saveList(); 
            }
        }
    }

    /**
     * PlayerProfile does not override equals, so contains and indexOf find only this same object,
     * not another profile with equal name and uuid.
     */
    public final void removePlayer(PlayerProfile p) {
        if(list.contains(p)) {
            removePlayer(list.indexOf(p));
        }
    }

    public final Side side() { return this.side; }
}
