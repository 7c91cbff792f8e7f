/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.TextComponent;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }

	public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }

	/** Runs a typed command line (with or without its leading slash) for a source. */
	public int m_82117_(CommandSourceStack source, String line) {
		try {
			return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
		} catch (CommandSyntaxException e) {
			source.m_81352_(new TextComponent(e.getMessage()));
			return 0;
		}
	}
}
