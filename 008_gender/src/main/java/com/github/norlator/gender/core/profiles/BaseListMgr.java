/*
 * Keeps the in-memory list of player profiles, finds entries by name or UUID, and creates or
 * updates them on demand. When a FlatList is attached, two actions rewrite the file from this
 * list: adding a new profile with save set, and removing one by index. FlatList itself loads
 * entries back through getOrCreate with saving off.
 */
package com.github.norlator.gender.core.profiles;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListMgr {
    protected FlatList flatList;
    protected List<PlayerProfile> list = new ArrayList<PlayerProfile>();

    public BaseListMgr( FlatList fileInst ) {
        // A null argument leaves flatList null, and every save in this class is then skipped.
        if( fileInst != null ) flatList = fileInst;
    }

    public void onAttributeChanged( PlayerProfile p, boolean send ) { }

    /**
     * Returns the live list, not a copy, so FlatList writes exactly these entries.
     */
    public final List<PlayerProfile> getList() { return this.list; }

    public final PlayerProfile get(String name, String uuid) {
        boolean validUsername = !(name == null || name.length() <= 0);
        boolean validUuid = !(uuid == null || uuid.length() <= 0);
        if( validUsername || validUuid ) {
            for( PlayerProfile p : list ) {
                // A match on either key counts, and the other key is then overwritten with the
                // caller's value. At most one key is corrected per call, and the name is checked
                // first.
                if( (validUsername && p.name().equals(name)) || (validUuid && p.uuid().equals(uuid)) ) {
                    boolean shouldCorrectUsername = (validUsername && !p.name().equals(name));
                    boolean shouldCorrectUuid = (validUuid && !p.uuid().equals(uuid));
                    if( shouldCorrectUsername ) {
                        p.setUsername( name );
                    } else if( shouldCorrectUuid ) {
                        p.setUUID( uuid );
                    }
                    return p;
                }
            }
        }
        return null;
    }

    public final PlayerProfile getOrCreate( PlayerProfile p, boolean save ) {
        return this.getOrCreate( p.name(), p.uuid(), p.getAge(), p.getGender(), p.getModel(), save );
    }

    /**
     * For an existing profile, the given age, gender and model replace the stored ones in that
     * order, so PlayerProfile's rules decide the final model. Nothing is saved for an update.
     */
    public final PlayerProfile getOrCreate( String name, String uuid, EnumAge age, EnumGender gender, EnumModel model, boolean save ) {
        boolean validUsername = !(name == null || name.length() <= 0);
        boolean validUuid = !(uuid == null || uuid.length() <= 0);
        if( !validUsername && !validUuid ) return null;
        PlayerProfile p = this.get( name, uuid );

        if( p == null ) {
            p = new PlayerProfile( name+"", uuid+"", age, gender, model );
            list.add( p );
            if( flatList != null && save )
            flatList.saveList();
        } else {
            p.setAge(age);
            p.setGender(gender);
            p.setModel(model);
        }

        return p;
    }

    /**
     * Unlike the overload above, this returns an existing profile unchanged.
     */
    public final PlayerProfile getOrCreate( String name, String uuid, boolean save ) {
        boolean validUsername = !(name == null || name.length() <= 0);
        boolean validUuid = !(uuid == null || uuid.length() <= 0);
        if( !validUsername && !validUuid ) return null;
        PlayerProfile p = this.get( name, uuid );

        if( p == null ) {
            p = new PlayerProfile( name+"", uuid+"" );
            list.add( p );
            if( flatList != null && save )
            flatList.saveList();
        }

        return p;
    }

    public final void removePlayer(int current) {
        // Out-of-range indexes are ignored, and a valid removal is saved at once.
        if( !(current > -1 && list.size() > current) || list.get(current) == null ) return;
        list.remove(current);
        if( flatList != null )
        flatList.saveList();
    }

    public void removePlayer(PlayerProfile p) {
        // Matching uses the identity equality PlayerProfile inherits. Unlike removal by index,
        // this does not rewrite the file.
        if( list.contains(p) ) list.remove( list.indexOf(p) );
    }

}
