/*
 * Brigadier argument type that turns one command word into an EnumSettingModel value. It offers
 * the names in CommandHandler.listModels as examples and tab suggestions, and reports any word it
 * cannot parse with the shared INVALID_ARG error.
 */
package com.github.norlator.Gender.sides.server.cmd;

import com.github.norlator.Gender.profiles.EnumSettingModel;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import net.minecraft.command.CommandSource;
import net.minecraft.command.ISuggestionProvider;

public class CommandArgModel implements ArgumentType<EnumSettingModel> {
	
	/**
	 * Reads back the value that parse produced for the argument registered under name, so the name
	 * must match the one used at registration, such as "model" in CommandSelf.
	 */
	public static EnumSettingModel get(CommandContext<CommandSource> context, String name) {
		return context.getArgument(name, EnumSettingModel.class);}
	
	public static CommandArgModel value() {
		return new CommandArgModel();}
		
	public Collection<String> getExamples() {
		return CommandHandler.listModels;}
	
	@Override
	public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		return ISuggestionProvider.func_197005_b(getExamples(), builder);}

	@Override
	public EnumSettingModel parse(StringReader reader) throws CommandSyntaxException {
		try {
			// valueOf needs an exact, case-sensitive constant name. An unknown word, or a failed
			// read of a quoted string, throws, and the catch turns it into INVALID_ARG tied to the
			// reader's position.
			return EnumSettingModel.valueOf(reader.readString());}
		catch (Exception e) {
			throw CommandHandler.INVALID_ARG.createWithContext(reader);}}

}
