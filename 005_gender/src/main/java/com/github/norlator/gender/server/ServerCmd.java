/*
 * Registers a gender chat command that answers the caller with chat lines. The bare command
 * replays a fixed help text built once when the class loads, and the list subcommand sends a
 * header, then one gray line per string from GenderServer.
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
 * Built once at class load and reused by every info call. buildHelp does not read MOD_PFX_STYLED,
 * so the field order is fine.
 */
private static final ArrayList<ITextComponent> help = buildHelp();
private static final String MOD_PFX_STYLED = TextFormatting.WHITE + "[" + TextFormatting.RESET + TextFormatting.LIGHT_PURPLE + "Gender" + TextFormatting.RESET + TextFormatting.WHITE + "] " + TextFormatting.RESET;

private static ArrayList<ITextComponent> buildHelp()
{
 ArrayList<ITextComponent> list = new ArrayList<>();
 list.add(new StringTextComponent(TextFormatting.DARK_PURPLE + "-----------------------------------------------------"));
 list.add(new StringTextComponent(TextFormatting.LIGHT_PURPLE + "Quillan's Gender Mod" + TextFormatting.RESET + TextFormatting.WHITE + " 1.6.0 (1.14.4 v1)"));
 list.add(new StringTextComponent(TextFormatting.AQUA + "" + TextFormatting.UNDERLINE + "Click to view on CurseForge").func_211710_a((style) -> style.func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.curseforge.com/minecraft/mc-mods/gender"))));
 list.add(new StringTextComponent("/gender " + TextFormatting.GRAY + "- Show mod and command information"));
 list.add(new StringTextComponent("/gender list " + TextFormatting.GRAY + "- List all collected player settings"));
 list.add(new StringTextComponent(TextFormatting.DARK_PURPLE + "-----------------------------------------------------"));
 return list;
}

/**
 * Both calls register the name gender, and Brigadier merges nodes of the same name into one tree.
 * So the bare command and its list child both resolve.
 */
public void register(CommandDispatcher<CommandSource> dispatcher) {
dispatcher.register(Commands.func_197057_a("gender").executes(context -> exeInfo(context)));
dispatcher.register(Commands.func_197057_a("gender").then(Commands.func_197057_a("list").executes(context -> exeList(context))));
}

/**
 * Sends the help lines in the order buildHelp added them. Returning 1 counts as one success for
 * Brigadier.
 */
private int exeInfo(CommandContext<CommandSource> context) {
    for(ITextComponent t : help){
        context.getSource().func_197030_a(t, false);
    }
    return 1;
}

private static int exeList(CommandContext<CommandSource> context) {
    context.getSource().func_197030_a(new StringTextComponent(MOD_PFX_STYLED + "Listing the server's profiles..."), false);
    // Each returned string becomes its own gray line. If nothing is returned, only the header is
    // shown.
    for(String s : GenderServer.onCmdList()){
        context.getSource().func_197030_a(new StringTextComponent(s).func_211708_a(TextFormatting.GRAY), false);
    }
    return 1;
}
}
