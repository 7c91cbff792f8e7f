/*
 * Registers the /gender command and its list subcommand with a Brigadier dispatcher and replies to
 * the command source in chat. The bare command sends the fixed help lines. The list subcommand
 * sends a prefixed heading, then one gray line for each string from GenderServer.onCmdList.
 */
package com.github.norlator.gender.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;

public final class ServerCmd {
	
	/**
	 * Colour codes sit inside the string itself, so the prefix is styled without building separate
	 * components.
	 */
	private static final String MOD_PFX_STYLED = "§f[§r§dGender§r§f] §r";
	/**
	 * Built once when the class loads, so every info call resends the same component objects.
	 */
	private static final ArrayList<ITextComponent> help = buildHelp();
	
	private static ArrayList<ITextComponent> buildHelp() {
		
		ArrayList<ITextComponent> list = new ArrayList<>();
		
		list.add(new StringTextComponent("§5-----------------------------------------------------"));
		list.add(new StringTextComponent("§dExampleDev's Gender Mod§r§f 1.6.0 (1.15.2 v1)"));
		// This line carries a click event that opens a web page when clicked in chat.
		list.add(new StringTextComponent("§b§nClick to view on CurseForge").func_211710_a((style) -> {
			
			return style.func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://mods.example/gender"));}));
		list.add(new StringTextComponent("/gender §7- Show mod and command information"));
		list.add(new StringTextComponent("/gender list §7- List all collected player settings"));
		list.add(new StringTextComponent("§5-----------------------------------------------------"));
		
		return list;
	}
	
	public void register(CommandDispatcher<CommandSource> dispatcher) {
		
		dispatcher.register(Commands.func_197057_a("gender").executes((context) -> {
			
			return exeInfo(context);	
		}));
	
	// Brigadier merges nodes that share a literal name, so this adds list under the existing
	// gender node and keeps the first registration's executes.
	dispatcher.register(Commands.func_197057_a("gender").then(Commands.func_197057_a("list").executes((context) -> {
		
		return exeList(context);
		
	})));
	}
	
	private int exeInfo(CommandContext<CommandSource> context) {

		for (ITextComponent t : help) {
			
			context.getSource().func_197030_a(t, false);
		}
		// Returning 1 reports a single success to Brigadier.
		return 1;	
	}
	
	private static int exeList(CommandContext<CommandSource> context) {
		
		context.getSource().func_197030_a(new StringTextComponent(MOD_PFX_STYLED + "Listing the server's profiles..."), false);
		
		// Send data:
		for (String s : GenderServer.onCmdList()) {
			
			context.getSource().func_197030_a(new StringTextComponent(s).func_211708_a(TextFormatting.GRAY), false);
		}
		
		return 1;	
	}
		
}
