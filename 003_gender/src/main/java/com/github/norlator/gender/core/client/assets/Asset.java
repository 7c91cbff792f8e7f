package com.github.norlator.gender.core.client.assets;

/**
 * Pairs a location with the resource resolved for it. Both are fixed at construction.
 */
public class Asset {
	private String location;
	private Object resource;

	public Asset(String location, Object resource) {
		this.location = location;
		this.resource = resource;
	}

	/** The resource, typed as the caller takes it (the host's own resource type). */
	@SuppressWarnings("unchecked")
	public <T> T get() {return (T) this.resource;}
	public String getStr() {return this.location;}
}
