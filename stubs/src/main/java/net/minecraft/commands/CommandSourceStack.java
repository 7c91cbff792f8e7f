/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.commands;

import host.Out;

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

	public void m_81354_(Component message, boolean broadcastToAdmins) { Out.line("[" + name + "] " + message.getString()); }

	public void m_81352_(Component message) { Out.line("[" + name + "] (error) " + message.getString()); }
}
