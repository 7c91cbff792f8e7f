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

	public Object get() {return this.resource;}
	public String getStr() {return this.location;}
}
