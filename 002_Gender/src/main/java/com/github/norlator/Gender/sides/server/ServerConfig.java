/*
 * Declares a public class that has no fields or methods.
 */
package com.github.norlator.Gender.sides.server;

/**
 * It has only the implicit no-argument constructor, so instances hold no state.
 */
public class ServerConfig {
}
