/*
 * Registers a "gender" chat command with a "list" subcommand on a Brigadier dispatcher and answers
 * each with text. The bare command sends a help block built once at class load, while "list" sends
 * a header and then one gray line per string from GenderServer.onCmdList. Neither command exists
 * until register has been called with the server's dispatcher.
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

    // Cached styled message prefix
    private static final String MOD_PFX_STYLED = "§f[§r§dGender§r§f] §r";
    /**
     * Built once during class initialization and shared by every info call, so its lines,
     * including the version text, stay fixed for the run.
     */
    private static final ArrayList<ITextComponent> help = buildHelp();

    private static ArrayList<ITextComponent> buildHelp() {
        ArrayList<ITextComponent> list = new ArrayList<>();
        list.add(new StringTextComponent("§5-----------------------------------------------------"));
        list.add(new StringTextComponent("§dExampleDev's Gender Mod§r§f " + com.github.norlator.gender.core.Gender.VER + " (1.15.2 v" + com.github.norlator.gender.core.Gender.VER + ")"));
        list.add(new StringTextComponent("§b§nClick to view on CurseForge").func_211710_a(style -> style.func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.curseforge.com/minecraft/mc-mods/gender"))));
        list.add(new StringTextComponent("/gender §7- Show mod and command information"));
        list.add(new StringTextComponent("/gender list §7- List all collected player settings"));
        list.add(new StringTextComponent("§5-----------------------------------------------------"));
        return list;
    }

    /****************************************************************
     * 
     * RELATED TO REGISTERING COMMANDS.
     */

    public void register(CommandDispatcher<CommandSource> dispatcher) {
        // Both registrations use the same "gender" literal; Brigadier merges them into one node,
        // so the bare command runs exeInfo and "gender list" reaches exeList.
        dispatcher.register(Commands.func_197057_a("gender").executes(context -> exeInfo(context)));
        dispatcher.register(Commands.func_197057_a("gender").then(Commands.func_197057_a("list").executes(context -> exeList(context))));
    }
    
    /**
     * Sends help regarding the mod.
     */
    private int exeInfo(CommandContext<CommandSource> context) {
        for (ITextComponent t : help) {
            context.getSource().func_197030_a(t, false);
        }
        // Brigadier takes the returned int as the command result; 1 is reported for every call.
        return 1;
    }

    /**
     * Sends a list of the player profiles that this server knows about.
     */
    private static int exeList(CommandContext<CommandSource> context) {
        context.getSource().func_197030_a(new StringTextComponent(MOD_PFX_STYLED + "Listing the server's profiles..."), false);
        // If onCmdList returns no entries, only the header line above is sent.
        for (String s : GenderServer.onCmdList()) { // The collected player settings
            context.getSource().func_197030_a(new StringTextComponent(s).func_211708_a(TextFormatting.GRAY), false);
        }
        return 1;
    }

}
