/*
 * Builds the /gender help lines once, when the class loads, and registers two commands: bare
 * /gender sends those help lines to the caller, and /gender list sends a header, then one gray
 * line per profile from GenderServer.onCmdList.
 */
package com.github.norlator.gender.server;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;

public final class ServerCmd
{
	// Private Member Variables
	private static final ArrayList<ITextComponent> help = buildHelp();

	/**
	 * Section-sign formatting codes style the bracketed mod tag that heads the list reply.
	 */
	private static final String MOD_PFX_STYLED = "\u00a7f[\u00a7r\u00a7dGender\u00a7r\u00a7f] \u00a7r";
	
	// Private Functions
	private static ArrayList<ITextComponent> buildHelp()
	{
		ArrayList<ITextComponent> list = new ArrayList<ITextComponent>();
		list.add(new StringTextComponent("\u00a75-----------------------------------------------------"));
		ITextComponent msg = new StringTextComponent("\u00a7dExampleDev's Gender Mod\u00a7r\u00a7f v1.5.3 ");
		// Clicking this component opens the linked page through an OPEN_URL click event.
		ITextComponent url = new StringTextComponent("\u00a7b\u00a7nClick to view on CurseForge").func_211710_a(style->style.func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.curseforge.com/minecraft/mc-mods/gender")));
		list.add(msg.func_150257_a(url));
		list.add(new StringTextComponent("/gender \u00a77- Show mod and command information"));
		list.add(new StringTextComponent("/gender list \u00a77- List all collected player settings"));
		list.add(new StringTextComponent("\u00a75-----------------------------------------------------"));
		return list;
	}

	// Public API Function
	public void register(CommandDispatcher<CommandSource> dispatcher)
	{
		// Brigadier merges both registrations into one gender node, so bare /gender runs exeInfo
		// and /gender list runs exeList.
		dispatcher.register(Commands.func_197057_a("gender").executes(context->exeInfo(context)));
		dispatcher.register(Commands.func_197057_a("gender").then(Commands.func_197057_a("list").executes(context->exeList(context))));
	}

	private int exeInfo(CommandContext<CommandSource> context)
	{
		for (ITextComponent t : help) {
			context.getSource().func_197030_a(t, false);
		}

		// Brigadier counts a return of SINGLE_SUCCESS as one successful run.
		return Command.SINGLE_SUCCESS;
	}
	
	private static int exeList(CommandContext<CommandSource> context)
	{
		context.getSource().func_197030_a(new StringTextComponent(MOD_PFX_STYLED + "Listing the server's profiles..."), false);

		for (String s : GenderServer.onCmdList()) {
			// Each profile line is sent as its own gray message.
			context.getSource().func_197030_a(new StringTextComponent(s).func_211708_a(TextFormatting.GRAY), false);
		}

		return Command.SINGLE_SUCCESS;
	}

}
