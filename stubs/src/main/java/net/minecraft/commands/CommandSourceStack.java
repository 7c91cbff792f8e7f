/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.commands;

import host.Out;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

/** Who runs a command: its name, its permission level, and where its output goes. */
public class CommandSourceStack {
	private final String name;
	private final int permission;

	public CommandSourceStack(String name, int permission) {
		this.name = name;
		this.permission = permission;
	}

	public boolean m_6761_(int level) { return permission >= level; }

	/** A chat line, with where a click on it leads. */
	public void m_81354_(Component message, boolean broadcastToAdmins) {
		ClickEvent click = message.m_7383_().click();
		Out.line("[" + name + "] " + message.getString() + (click == null ? "" : " (click: " + click.action().name().toLowerCase() + " " + click.value() + ")"));
	}

	public void m_81352_(Component message) { Out.line("[" + name + "] (error) " + message.getString()); }
}
