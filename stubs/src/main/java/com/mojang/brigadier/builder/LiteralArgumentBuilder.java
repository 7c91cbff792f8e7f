/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {
	private final String literal;
	private Predicate<S> requirement = s -> true;
	private Command<S> command;
	private final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();

	protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

	public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

	public LiteralArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }

	public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

	/**
	 * Only literal children are taken here, unlike brigadier, whose then also accepts argument
	 * builders and command nodes.
	 */
	public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) { children.add(child); return this; }

	public CommandNode<S> build() {
		CommandNode<S> node = new CommandNode<>(literal, requirement, command);
		for (LiteralArgumentBuilder<S> child : children) node.addChild(child.build());
		return node;
	}
}
