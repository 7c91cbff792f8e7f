/*
 * Registers the /gender command tree on a Brigadier dispatcher and runs its server-side
 * subcommands. Bare /gender prints a fixed help block, list prints every stored player profile,
 * and sync rebroadcasts every profile to all connected clients. The age, gender and model branches
 * are built by CommandSelf. The static lists of enum names built here feed the argument types'
 * examples and suggestions, and INVALID_ARG is the error those types throw.
 */
package com.github.norlator.Gender.sides.server.cmd;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.packets.PacketProfileData;
import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.EnumSettingGender;
import com.github.norlator.Gender.profiles.EnumSettingModel;
import com.github.norlator.Gender.profiles.PlayerPreferences;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class CommandHandler {
	
	/**
	 * Shared by the three argument types; its message carries the same formatted mod prefix that
	 * msg adds.
	 */
	public static final SimpleCommandExceptionType INVALID_ARG = new SimpleCommandExceptionType(
			new StringTextComponent("§f[§r§dGender§r§f] §r").func_150257_a(
					new TranslationTextComponent("Invalid Argument")));
	
	public static final Collection<String> listAges = buildList(EnumSettingAge.values());
	public static final Collection<String> listGenders = buildList(EnumSettingGender.values());
	public static final Collection<String> listModels = buildList(EnumSettingModel.values());
	
	/**
	 * Collects each constant's toString() in declaration order, and an empty array yields an empty
	 * list. Suggestions come from toString() while parsing uses valueOf, so the two line up only
	 * while toString() returns the constant name.
	 */
	public static Collection<String> buildList(Enum[] eList) {
		List<String> temp = new ArrayList<String>();
		for (Enum e : eList) {
			temp.add(e.toString());}
		return temp;}
	
	/**
	 * Built once when the class loads; exeInfo sends these lines in order.
	 */
	private static final ArrayList<ITextComponent> help = buildHelp();
	
	private static ArrayList<ITextComponent> buildHelp() {
		ITextComponent msg = new StringTextComponent("§dQuillmoth's Gender Mod§r§f v1.3.2 ");
		// The link line gets a click event, so clicking it opens the project page in a browser.
		ITextComponent url = new StringTextComponent("§b§nClick to view on CurseForge").func_211710_a((style) -> {
				return style.func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://gender-mod.example/"));});
		ArrayList<ITextComponent> list = new ArrayList<ITextComponent>();
		list.add(new StringTextComponent("§5-----------------------------------------------------"));
		list.add(msg.func_150257_a(url));
		list.add(new StringTextComponent("/gender §7- Show mod and command information"));
		list.add(new StringTextComponent("/gender sync §7- Force refresh of lists sent to clients"));
		list.add(new StringTextComponent("/gender list §7- List all collected player settings"));
		list.add(new StringTextComponent("/gender age {unset|adult|child} §7- Set your age"));
		list.add(new StringTextComponent("/gender gender {male|female} §7- Set your gender"));
		list.add(new StringTextComponent("/gender model {0|1|2} §7- Set your model"));
		list.add(new StringTextComponent("§5-----------------------------------------------------"));
		return list;}
	
	/**
	 * Each register call merges another child under the same "gender" literal, so the six calls
	 * together form one tree. Bare /gender runs exeInfo because only the first call attaches
	 * executes to the root itself.
	 */
	public void register(CommandDispatcher<CommandSource> cmdDispatcher) {
		cmdDispatcher.register(Commands.func_197057_a("gender").executes((context) -> {
			return exeInfo(context);}));
		cmdDispatcher.register(Commands.func_197057_a("gender").then(
				Commands.func_197057_a("list").executes((context) -> {
			return exeList(context);})));
		cmdDispatcher.register(Commands.func_197057_a("gender").then(
				Commands.func_197057_a("sync").executes((context) -> {
			return exeSync(context);})));
		cmdDispatcher.register(Commands.func_197057_a("gender").then(
				CommandSelf.registerAge()));
		cmdDispatcher.register(Commands.func_197057_a("gender").then(
				CommandSelf.registerGender()));
		cmdDispatcher.register(Commands.func_197057_a("gender").then(
				CommandSelf.registerModel()));
		}
	
	private static ITextComponent msg(ITextComponent s) {
		return new StringTextComponent("§f[§r§dGender§r§f] §r").func_150257_a(s);}
	
	private int exeInfo(CommandContext<CommandSource> context) {
		for(ITextComponent t : help) {
			context.getSource().func_197030_a(t, false);}
		return 1;}
	
	/**
	 * Each profile becomes one gray line of the form name/uuid -> Age:..; Gender:..; Model:.., and
	 * an empty list sends only the header.
	 */
	private static int exeList(CommandContext<CommandSource> context) {
		context.getSource().func_197030_a(
				msg(new StringTextComponent(
						"Listing the server's player profiles...")), false);
		List<PlayerPreferences> profiles = Gender.server().getListManager().getList();
		for(PlayerPreferences p : profiles) {
			String s = p.username() + "/" + p.uuid()
					+ " -> Age:" + p.getAge()
					+ "; Gender:" + p.getGender() 
					+ "; Model:" + p.getModel();
			context.getSource().func_197030_a(
					new StringTextComponent(s)
							.func_211708_a(TextFormatting.GRAY), false);}
		return 1;}
	
	
	/**
	 * Sends each stored profile to every connected client as its own packet, so with 3 profiles
	 * and 2 players each player gets 3 packets. It returns 1 even when the list is empty.
	 */
	private static int exeSync(CommandContext<CommandSource> context) {
		context.getSource().func_197030_a(
				msg(new StringTextComponent(
						"Sending existing server profiles to connected players...")), true);
		for(PlayerPreferences p : Gender.server().getListManager().getList()) {
			Gender.packetHandler().channel.send(
					PacketDistributor.ALL.noArg(),
					new PacketProfileData<>(p));}
		return 1;}
	}
