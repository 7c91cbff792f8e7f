/*
 * Registers the /gender command tree on the server's Brigadier dispatcher. The bare command prints
 * a fixed help text. The list subcommand prints each line from GenderServer.onCmdList in gray, or
 * an error message when no profiles are known.
 */
package com.github.norlator.gender.forge;

import com.github.norlator.gender.forge.server.GenderServer;
import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * All the command registration happens here, including the help chat messages.
 */
@Mod.EventBusSubscriber(modid = "gender")
public class Events {

    private static final String MOD_PFX_STYLED = "§f[§r§dGender§r§f] §r";
    /**
     * Built once when the class loads, and reused by every run of the bare command.
     */
    private static final ArrayList<TextComponent> help = buildHelp();

	private static ArrayList<TextComponent> buildHelp() {
        ArrayList<TextComponent> list = new ArrayList<TextComponent>();
        list.add(new TextComponent("§5-----------------------------------------------------"));
        list.add(new TextComponent("§dexampleDev's Gender Mod§r§f " + GenderForge.VERSION));
        // This line carries a click event of type OPEN_URL, so clicking it in chat opens a web
        // page.
        list.add((TextComponent) new TextComponent("§b§nClick to view on CurseForge").m_130940_(ChatFormatting.UNDERLINE).m_130938_(style -> {
            return style.m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.curseforge.com/minecraft/mc-mods/gender"));
        }));
        list.add(new TextComponent("/gender §7- Show mod and command information"));
        list.add(new TextComponent("/gender list §7- List all collected player settings"));
        list.add(new TextComponent("§5-----------------------------------------------------"));
        return list;
	}

	@SubscribeEvent
    public static void onRegisterCommandEvent(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dis = event.getDispatcher();
        // Both registrations use the literal "gender"; Brigadier merges nodes with the same name,
        // so they form one command with a list child.
        dis.register(Commands.m_82127_("gender")
        .executes(usage -> {
            for(TextComponent text : help) {
                usage.getSource().m_81354_(text, false);
            }
            return 1;
        }).requires(src -> src.m_6761_(2)));
        dis.register(Commands.m_82127_("gender")
        .then(Commands.m_82127_("list").requires(commandSource -> commandSource.m_6761_(2))
        .executes(usage -> {
            usage.getSource().m_81354_(new TextComponent(MOD_PFX_STYLED+"Listing the server's profiles..."), false);
            List<String> lines = GenderServer.onCmdList();
            // Returns 0 for an empty result, which Brigadier reports as no successes, and 1 after
            // printing lines.
            if(lines.size() == 0) {
                usage.getSource().m_81352_(new TextComponent("No profiles are known to the server."));
                return 0;
            }
            for(String line : lines) {
                usage.getSource().m_81354_(new TextComponent(line).m_130940_(ChatFormatting.GRAY), false);
            }
            return 1;
        })));
    }
}
