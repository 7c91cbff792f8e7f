/*
 * Implements the gender chat command: the executing method picks a branch from the first argument
 * (help, sync, set for a named player, or bare attributes for the sender), checks the sender's
 * permission level where needed, and hands attribute words to processAttributes. That method
 * writes the server-side values into the keeper held by PlayerSettingsManager, broadcasts the
 * keeper through PacketHandler, and reports back to the sender and, if someone else was changed
 * and is online, to the target. Any path that does not end in success adds a hint to run /gender.
 */
package com.github.norlator.gender.common;

import com.github.norlator.gender.Gender;
import com.github.norlator.gender.References;
import com.github.norlator.gender.common.PlayerSettingsManager.PlayerSettingKeeper;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.server.FMLServerHandler;

public class CommandListenerGender extends CommandBase
{

	/**
	 * These error texts are sent through sendChat, so each appears after the tag that method
	 * prepends.
	 */
	private static final String errHelpInfo = "\u00ef\u00bf\u00bdcUse /gender for command info.";
	private static final String errPerms = "\u00ef\u00bf\u00bdcYou do not have permission to use this command.";
	private static final String errInvalid = "\u00ef\u00bf\u00bdcYour command contains an invalid argument.";
	private static final String errNotOnline = "\u00ef\u00bf\u00bdcThe target user is not online.";

	/**
	 * Returned unchanged by func_71514_a, so every caller gets this same fixed-size list.
	 */
	private static final List<String> alias = Arrays.asList(new String[] { "g", "gender" });

	private static void sendChatServerWide(String s) {
		FMLServerHandler.instance().getServer().func_184103_al()
				.func_148539_a(new TextComponentString(s));
	}

	private static void sendChat(ICommandSender sender, String s) {
		sender.func_145747_a(new TextComponentString("\u00ef\u00bf\u00bd5[Gender] \u00ef\u00bf\u00bdr" + s));
	}

	/**
	 * A null result is treated by the callers below as the named player not being online.
	 */
	private EntityPlayerMP getConnectedUser(String name) {
		// The running server, dedicated or integrated.
		return FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al()
				.func_152612_a(name);
	}

	@Override
	public String func_71517_b() {
		return "Gender";
	}

	@Override
	public List<String> func_71514_a() {
		return alias;
	}

	@Override
	public int compareTo(ICommand o) {
		return 0;
	}

	@Override
	public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
	{
		return true;
	}

	@Override
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args,
			BlockPos pos) {
		return null;
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/gender - Display commands & information.";
	}

	@Override
	public boolean func_82358_a(String[] args, int i) {
		return false;
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
	{
		// Starts false so that every branch that does not set it, including a thrown exception and
		// a malformed set, ends with the help hint below.
		boolean succeed = false;

		try
		{
			// A null or empty argument array, or a leading help word in any letter case, shows the
			// help and counts as success.
			if (args == null || args.length == 0 || args[0].equalsIgnoreCase("help"))
			{
				sendHelpToSender(sender);
				succeed = true;
			}
			else
				if (args[0].equalsIgnoreCase("sync"))
				{
					// The sender's own rights decide: an operator of level 3 or the console.
					if (!sender.func_70003_b(3, this.func_71517_b()))
					{
						sendChat(sender, errPerms);
						succeed = false;
					}
					else
					{
						PacketHandler.sendFromServerBroadcastAll();
						sendChat(sender, "Syncing player settings to connected gender clients...");
						succeed = true;
					}
				}
				else
					if (args[0].equalsIgnoreCase("set") && args.length >= 3 && args.length <= 5)
					{
						String target = args[1];
						EntityPlayerMP user = this.getConnectedUser(target);

						// Setting another player takes an operator of level 2 or the console.
						if (!sender.func_70005_c_().equals(target) && !sender.func_70003_b(2, this.func_71517_b()))
						{
							sendChat(sender, errPerms);
						}
						else if (user != null)
						{
							// Only the attributes after "set [username]" are parsed
							succeed = processAttributes(Arrays.copyOfRange(args, 2, args.length), sender, target);
						}
						else
						{
							sendChat(sender, errNotOnline);
						}
					}
					else
						if (!args[0].equalsIgnoreCase("set"))
						{
							succeed = processAttributes(args, sender, sender.func_70005_c_());
						}

			
		} catch (Exception e)
		{
			// The exception is only logged; succeed keeps its value from before the throw, which
			// is false unless that branch had already set it.
			Gender.logErr("Error when processing command. Sender: " + sender.func_174793_f() + " Exception: "
					+ e.getLocalizedMessage());
		}

		if (!succeed)
		{
			sendChat(sender, errHelpInfo);
		}
	}

	/**
	 * Words are matched exactly and case-sensitively, unlike the first-argument checks above, and
	 * later words override earlier ones, so male female yields female. Each value stays -1 when
	 * not given, and one unknown word sends the invalid-argument error and stores nothing at all.
	 */
	private boolean processAttributes(String[] args, ICommandSender sender, String target)
	{
		boolean success = true;
		byte female = -1;
		byte child = -1;
		byte model = -1;

		for (String s : args)
		{
			if (s.equals("male"))
			{
				female = 0;
			}
			else
				if (s.equals("female"))
				{
					female = 1;
				}
				else
					if (s.equals("adult"))
					{
						child = 0;
					}
					else
						if (s.equals("child"))
						{
							child = 1;
						}
						else
							if (s.equals("0") || s.equals("none"))
							{
								model = 0;
							}
							else
								if (s.equals("1") || s.equals("cynthia"))
								{
									model = 1;
								}
								else
									if (s.equals("2") || s.equals("stephanie"))
									{
										model = 2;
									}
									else
									{
										sendChat(sender, errInvalid);
										success = false;
									}
		}
		if (success)
		{
			// Runs only after every word parsed, creating the keeper with default settings when
			// the target has none.
			PlayerSettingKeeper keeper = PlayerSettingsManager.getInstance()
					.getOrCreateForServerWithDefaultSettings(target);

			String s = "Set settings for " + target + ": ";
			String settings = "";

			// Only given attributes are changed; the summary reads the value back from the stored
			// settings.
			if (female > -1)
			{
				keeper.getServer().setF(female);
				settings += (keeper.getServer().isFemale() == 1 ? "female " : "male ");
			}
			if (child > -1)
			{
				keeper.getServer().setC(child);
				settings += (keeper.getServer().isChild() == 1 ? "child " : "adult ");
			}
			if (model > -1)
			{
				keeper.getServer().setM(model);
				// The number is followed by the model name with no space, for example 2 and then
				// the name References gives for 2.
				settings += model + References.getModelName(model);
			}
			PacketHandler.sendFromServerBroadcastOne(keeper);
			// The raw values follow, with -1 for unchanged ones: only female given prints (1 -1
			// -1).
			sendChat(sender, s + settings + " (" + female + " " + child + "  " + model + ")");

			// The target gets its own notice only when someone else changed it and it is still
			// online.
			if (!sender.func_70005_c_().equals(target))
			{
				EntityPlayerMP targetUser = this.getConnectedUser(target);
				if (targetUser != null)
				{
					sendChat(targetUser, sender.func_70005_c_() + " set your settings to: " + settings);
				}
			}
		}

		return success;
	}

	private void sendHelpToSender(ICommandSender sender)
	{
		sendChat(sender, "\u00ef\u00bf\u00bdd\u00ef\u00bf\u00bd6Gender v1.2.7 Command information");
		sendChat(sender, "/gender [attributes]\u00ef\u00bf\u00bdo\u00ef\u00bf\u00bd7 - Set your settings");
		sendChat(sender, "/gender set [username] [attributes]\u00ef\u00bf\u00bdo\u00ef\u00bf\u00bd7 - Set a player");
		sendChat(sender, "/gender sync\u00ef\u00bf\u00bdo\u00ef\u00bf\u00bd7 - Force a resyncronization to clients");
		sendChat(sender, "/gender\u00ef\u00bf\u00bdo\u00ef\u00bf\u00bd7 - Display command information");
		sendChat(sender, "\u00ef\u00bf\u00bdl\u00ef\u00bf\u00bdo\u00ef\u00bf\u00bd6Attributes:");
		sendChat(sender, "\u00ef\u00bf\u00bdo\u00ef\u00bf\u00bd6\u00ef\u00bf\u00bdlGender:\u00ef\u00bf\u00bdr\u00ef\u00bf\u00bdo\u00ef\u00bf\u00bd7 male, female \u00ef\u00bf\u00bdo\u00ef\u00bf\u00bd6\u00ef\u00bf\u00bdlAge:\u00ef\u00bf\u00bdr\u00ef\u00bf\u00bd7 adult, child \u00ef\u00bf\u00bdo\u00ef\u00bf\u00bd6\u00ef\u00bf\u00bdlModel:\u00ef\u00bf\u00bdr\u00ef\u00bf\u00bd7 0, 1, 2");
		sendChat(sender, "\u00ef\u00bf\u00bd7\u00ef\u00bf\u00bd6Example: \u00ef\u00bf\u00bdr\u00ef\u00bf\u00bd7/gender Notchkins female child");
		sendChat(sender, "\u00ef\u00bf\u00bd5Visit http://mod.example/ for updates");
	}

}
