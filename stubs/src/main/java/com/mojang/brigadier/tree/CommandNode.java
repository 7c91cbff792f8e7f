/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** A literal node: its word, its requirement, its command (or null) and its children. */
public class CommandNode<S> {
	private final String literal;
	private final Predicate<S> requirement;
	private Command<S> command;
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

	public CommandNode(String literal, Predicate<S> requirement, Command<S> command) {
		this.literal = literal;
		this.requirement = requirement;
		this.command = command;
	}

	public String getLiteral() { return literal; }

	public Command<S> getCommand() { return command; }

	public boolean canUse(S source) { return requirement.test(source); }

	public CommandNode<S> getChild(String name) { return children.get(name); }

	/** Adds a child; a child of the same word is merged: its command replaces, its children join. */
	public void addChild(CommandNode<S> node) {
		CommandNode<S> old = children.get(node.literal);
		if (old == null) {
			children.put(node.literal, node);
			return;
		}
		if (node.command != null) old.command = node.command;
		for (CommandNode<S> grandchild : node.children.values()) old.addChild(grandchild);
	}
}
