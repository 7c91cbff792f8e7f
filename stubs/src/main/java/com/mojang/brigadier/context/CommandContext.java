/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package com.mojang.brigadier.context;

public class CommandContext<S> {
	private final S source;

	public CommandContext(S source) { this.source = source; }

	public S getSource() { return source; }
}
