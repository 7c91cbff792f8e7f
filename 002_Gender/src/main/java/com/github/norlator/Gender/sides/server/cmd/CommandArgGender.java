/*
 * Brigadier argument type that turns one command word into an EnumSettingGender value. It offers
 * the names in CommandHandler.listGenders as examples and tab suggestions, and reports any word it
 * cannot parse with the shared INVALID_ARG error.
 */
package com.github.norlator.Gender.sides.server.cmd;

import com.github.norlator.Gender.profiles.EnumSettingGender;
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

public class CommandArgGender implements ArgumentType<EnumSettingGender> {
	
	/**
	 * Reads back the value that parse produced for the argument registered under name, so the name
	 * must match the one used at registration, such as "gender" in CommandSelf.
	 */
	public static EnumSettingGender get(CommandContext<CommandSource> context, String name) {
		return context.getArgument(name, EnumSettingGender.class);}
	
	public static CommandArgGender value() {
		return new CommandArgGender();}
		
	public Collection<String> getExamples() {
		return CommandHandler.listGenders;}
	
	@Override
	public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		return ISuggestionProvider.func_197005_b(getExamples(), builder);}

	@Override
	public EnumSettingGender parse(StringReader reader) throws CommandSyntaxException {
		try {
			// valueOf needs an exact, case-sensitive constant name. Any unknown word, or a failed
			// read of a quoted string, throws, and the catch turns every such failure into
			// INVALID_ARG tied to the reader's position.
			return EnumSettingGender.valueOf(reader.readString());}
		catch (Exception e) {
			throw CommandHandler.INVALID_ARG.createWithContext(reader);}}

}
