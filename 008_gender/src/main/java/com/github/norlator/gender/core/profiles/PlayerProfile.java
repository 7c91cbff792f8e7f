/*
 * Holds one player's name, UUID, age, gender and model, with setters that keep the model
 * consistent with age and gender. setModel is the final gate: a MALE profile gets UNSET, a CHILD
 * gets NONE, and any other profile gets the value passed. setAge and setGender store their new
 * value before calling setModel, so the model is judged against the updated state.
 */
package com.github.norlator.gender.core.profiles;

import com.github.norlator.gender.core.client.Config;

public final class PlayerProfile {
    private String name = "";
    private String uuid = "";

    private EnumGender gender = EnumGender.UNSET;
    private EnumAge age = EnumAge.UNSET;
    private EnumModel model = EnumModel.UNSET;

    public PlayerProfile( String n, String u ) { 
        this.name = n;
        this.uuid = u;
    }

    /**
     * Assigns all fields directly, bypassing the model rules in the setters.
     */
    public PlayerProfile( String n, String u, EnumAge a, EnumGender g, EnumModel m ) { 
        this.name = n; 
        this.uuid = u;
        age = a; 
        gender = g;  
        model = m;
    }

    public String name() { return this.name; }
    public String uuid() { return this.uuid; }

    public EnumAge getAge() { return this.age; }
    public EnumGender getGender() { return this.gender; }
    public EnumModel getModel() {return this.model; }

    public void setUsername( String s ) { this.name = s; }
    public void setUUID( String s ) { this.uuid = s; }
    
    public void setAge( EnumAge v ) {
        // An age of UNSET or ADULT leaves the model of a MALE or UNSET-gender profile untouched.
        this.age = v;
        // Child should not have player model
        if( v.equals( EnumAge.CHILD ) ) {
            this.setModel( EnumModel.NONE );
        } else if( gender.equals( EnumGender.FEMALE ) ) {
            this.setModel( Config.defaultPlayerModel.value );
        } else if( gender.equals( EnumGender.OTHER ) ) {
            this.setModel( EnumModel.UNSET );
        }
    }

    public void setGender( EnumGender v ) {
        this.gender = v;
        // Only FEMALE gets a player model by default
        if( v.equals( EnumGender.FEMALE ) && model.equals( EnumModel.UNSET ) ) {
            // This only fills an unset model; a FEMALE profile that already has a model keeps it.
            this.setModel( EnumModel.STEPHANIE );
        } else if (v.equals( EnumGender.MALE ) ) {
            // Because gender is already MALE, setModel stores UNSET here, not NONE.
            this.setModel( EnumModel.NONE );
        } else if( gender.equals( EnumGender.OTHER ) ) {
            this.setModel( EnumModel.UNSET );
        }
    }

    public void setModel( EnumModel v ) {
        // Male and Child should not by default have player model
        if( !gender.equals( EnumGender.MALE ) ) {
            if( !age.equals( EnumAge.CHILD ) ) {
                this.model = v;
            } else {
                this.model = EnumModel.NONE;
            }
        } else {
            this.model = EnumModel.UNSET;
        }
    }

    /**
     * Requires both name and UUID to match, which is stricter than BaseListMgr.get, where either
     * one is enough.
     */
    public boolean isSamePlayer( PlayerProfile p2 ) { return ( p2 != null && this.name().equals( p2.name() ) && this.uuid().equals( p2.uuid() ) ) ? true : false; }

}
