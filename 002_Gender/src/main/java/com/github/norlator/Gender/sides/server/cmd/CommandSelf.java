/*
 * Builds the age, gender and model branches that CommandHandler attaches under /gender, and runs
 * them for the calling player. Each handler follows the same path: it fetches or creates the
 * caller's stored profile by name and id, reads the parsed enum argument, and stores it on the
 * profile. It then broadcasts the updated profile to every connected client and confirms to the
 * caller. A command from a source without a player fails with PLAYERS_ONLY.
 */
package com.github.norlator.Gender.sides.server.cmd;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.packets.PacketProfileData;
import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.EnumSettingGender;
import com.github.norlator.Gender.profiles.EnumSettingModel;
import com.github.norlator.Gender.profiles.PlayerPreferences;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.network.PacketDistributor;

public class CommandSelf {
	
	/**
	 * Uses a translation key, so the text shown depends on the client's language entries.
	 */
	private static final SimpleCommandExceptionType PLAYERS_ONLY = new SimpleCommandExceptionType(
			new TranslationTextComponent(
					"commands.gender.playersonly.error"));
	
	/**
	 * Yields age <value>; the inner argument name "age" must match the name exeAge passes to
	 * getArgument, or the lookup fails.
	 */
	public static ArgumentBuilder<CommandSource, ?> registerAge() {
		return Commands.func_197057_a("age")
				.then(Commands.func_197056_a("age", CommandArgAge.value())
						.executes((context) -> {
							return exeAge(context);}));}
	private static int exeAge(CommandContext<CommandSource> context) throws CommandSyntaxException {
		ServerPlayerEntity player = context.getSource().func_197035_h();
		if(player != null) {
			// Looks up the stored profile by the player's profile name and id string, or creates
			// one when there is none, so a first-time caller needs no setup beforehand.
			PlayerPreferences profile = Gender.server().getListManager().getPlayerElseCreate(player.func_146103_bH().getName(), player.func_146103_bH().getId().toString());
			EnumSettingAge setting = context.getArgument("age", EnumSettingAge.class);
			profile.setAge(setting);
			// The packet goes to all connected players, not just the caller, so every client's
			// copy of this profile is updated.
			Gender.packetHandler().channel.send(PacketDistributor.ALL.noArg(), new PacketProfileData<PlayerPreferences>(profile));
			context.getSource().func_197030_a(new StringTextComponent("§f[§r§dGender§r§f] §rChanged your server profile's age to " + setting.name()), false);
		} else {
			throw PLAYERS_ONLY.create();}
		return 1;}
	
	/**
	 * Under the root this gives /gender gender <value>; the argument name must stay "gender" to
	 * match the lookup in exeGender.
	 */
	public static ArgumentBuilder<CommandSource, ?> registerGender() {
		return Commands.func_197057_a("gender")
				.then(Commands.func_197056_a("gender", CommandArgGender.value())
						.executes((context) -> {
							return exeGender(context);}));}
	private static int exeGender(CommandContext<CommandSource> context) throws CommandSyntaxException {
		ServerPlayerEntity player = context.getSource().func_197035_h();
		if(player != null) {
			PlayerPreferences profile = Gender.server().getListManager().getPlayerElseCreate(player.func_146103_bH().getName(), player.func_146103_bH().getId().toString());
			EnumSettingGender setting = context.getArgument("gender", EnumSettingGender.class);
			profile.setGender(setting);
			Gender.packetHandler().channel.send(PacketDistributor.ALL.noArg(), new PacketProfileData<PlayerPreferences>(profile));
			context.getSource().func_197030_a(new StringTextComponent("§f[§r§dGender§r§f] §rChanged your server profile's gender to " + setting.name()), false);
		} else {
			throw PLAYERS_ONLY.create();}
		return 1;}
	
	/**
	 * Gives /gender model <value>, with the argument name matching the "model" lookup in exeModel.
	 */
	public static ArgumentBuilder<CommandSource, ?> registerModel() {
		return Commands.func_197057_a("model")
				.then(Commands.func_197056_a("model", CommandArgModel.value())
						.executes((context) -> {
							return exeModel(context);}));}
	private static int exeModel(CommandContext<CommandSource> context) throws CommandSyntaxException {
		ServerPlayerEntity player = context.getSource().func_197035_h();
		if(player != null) {
			PlayerPreferences profile = Gender.server().getListManager().getPlayerElseCreate(player.func_146103_bH().getName(), player.func_146103_bH().getId().toString());
			EnumSettingModel setting = context.getArgument("model", EnumSettingModel.class);
			profile.setModel(setting);
			Gender.packetHandler().channel.send(PacketDistributor.ALL.noArg(), new PacketProfileData<PlayerPreferences>(profile));
			context.getSource().func_197030_a(new StringTextComponent("§f[§r§dGender§r§f] §rChanged your server profile's model to " + setting.name()), false);
		} else {
			throw PLAYERS_ONLY.create();}
		return 1;}
	}
