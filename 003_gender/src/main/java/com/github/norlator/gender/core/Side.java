package com.github.norlator.gender.core;

/**
 * Which side a profile list belongs to: the client's own list, the server's, or the client's
 * temporary copy of what the server sent.
 */
public enum Side {
	CLIENT,
	SERVER,
	TEMP,
}
