/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) { super(message); }
}
