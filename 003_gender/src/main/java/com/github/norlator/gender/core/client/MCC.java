package com.github.norlator.gender.core.client;

import com.github.norlator.gender.core.client.assets.Asset;

/**
 * Host accessor used for particles, entities, resources, sounds and the own identity. Either self
 * getter may return null; Client.onLogin skips the login work only when both do.
 */
public interface MCC {
	
	/** Adds a particle to the client. */
	void addParticle(double x, double y, double z); 
	
	/** Gets the name of this particular entity. */
	String getName(Object entity);
	
	/** A specialized getter for entity players. */
	Object getPlayerByUuid(String uuid);
	
	/** Gets the resource at the given location. */
	Object getResource(String location);
	
	/** Is the player visible on the genderGui screen? */
	boolean isGuiRender();
	
	/** Is this entity the own player? */
	boolean isSelf(Object entity);
	
	/** Plays a client-side sound. */
	void play(Asset asset, float pitch, float x, float y, float z);
	
	/** Gets the username of the self player. */
	String getSelfUsername();
	
	/** Gets the UUID of the self player. */
	String getSelfUuid();
}
