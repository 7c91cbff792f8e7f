/*
 * Server-side setup: passes the list manager to SideBase and registers commands on the dispatcher
 * through a new EventListenerServer.
 */
package com.github.norlator.Gender.sides.server;

import com.github.norlator.Gender.sides.SideBase;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.command.CommandSource;

public class SideServer extends SideBase
{
	public SideServer(ListManagerServer listManager, CommandDispatcher<CommandSource> commandDispatcher)
	{
		super(listManager);
		new EventListenerServer().setupCmds(commandDispatcher);
	}
}
