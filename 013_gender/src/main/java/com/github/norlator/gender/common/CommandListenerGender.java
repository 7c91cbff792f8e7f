package com.github.norlator.gender.common;

import com.github.norlator.gender.GenderForge;
import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/**
 * Command listener, handling all Gender mod commands.
 *
 */
public class CommandListenerGender extends CommandBase
{
  /**
   * Built once when the class loads and reused for every call. It is declared before alias, so
   * buildHelp would see alias as null if it read it.
   */
  private static final ArrayList<ITextComponent> help = buildHelp();
  private static final String MOD_PFX_STYLED = "§f[§r§dGender§r§f] §r";
  /**
   * Fixed-size list returned as-is from func_71514_a, so callers cannot add or remove aliases.
   */
  private static final List<String> alias = Arrays.asList("g", "gender");

  /**
   * Build commands & information.
   *
   * @return ArrayList
   */
  private static ArrayList<ITextComponent> buildHelp()
  {
    ArrayList<ITextComponent> list = new ArrayList<ITextComponent>();
    list.add(new TextComponentString("§5-----------------------------------------------------"));
    list
        .add(new TextComponentString("§dExampleDev's Gender Mod§r§f v1.7.0 (1.12.2 v2) "));
    list
        .add(new TextComponentString(
            "§n§bVisit on CurseForge: §fhttps://www.curseforge.com/minecraft/mc-mods/gender"));
    list
        .add(new TextComponentString("/gender §7- Show mod and command information"));
    list
        .add(new TextComponentString("/gender list §7- List all collected player settings"));
    list
        .add(new TextComponentString("§5-----------------------------------------------------"));
    return list;
  }

  private static void sendChat(ICommandSender sender, ITextComponent t)
  {
    sender.func_145747_a(t);
  }

  /**
   * Execute command to display mod and information.
   *
   * @param sender
   *            the sender
   * @return boolean, true if command executed successful
   */
  private static boolean exeInfo(ICommandSender sender)
  {
    for (ITextComponent t : help)
    {
      sendChat(sender, t);
    }
    return true;
  }

  /**
   * Execute command to display all collected player settings on the server.
   *
   * @param sender
   *            the sender
   * @return boolean, true if command executed successful
   */
  private static boolean exeList(ICommandSender sender)
  {
    sendChat(sender, new TextComponentString(MOD_PFX_STYLED + "Listing the server's profiles..."));
    List<PlayerProfile> profiles = Gender.server().getListManager().getList();
    // The total reported below counts the lines returned here, not the profiles passed in.
    List<String> list = Gender.server().onCmdList(profiles);
    for (String s : list)
    {
      sendChat(sender, new TextComponentString(s));
    }
    sendChat(sender, new TextComponentString(MOD_PFX_STYLED + "Current total: " + list.size()));
    return true;
  }

  @Override
  public String func_71517_b()
  {
    return "Gender";
  }

  @Override
  public List<String> func_71514_a()
  {
    return alias;
  }

  /**
   * Every command compares as equal to this one, so any ordering built on compareTo cannot place
   * it relative to others.
   */
  @Override
  public int compareTo(ICommand o)
  {
    return 0;
  }

  @Override
  public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
  {
    // Any sender may run the command.
    return true;
  }

  @Override
  public String func_71518_a(ICommandSender sender)
  {
    return "/gender - Display commands & information.";
  }

  @Override
  public boolean func_82358_a(String[] args, int index)
  {
    // No argument is ever treated as a player name.
    return false;
  }

  @Override
  /**
   * Entry point for the command `gender`.
   *
   * No args or "help" displays the help message. "list" lists the player settings of each collected profile.
   * Anything else displays the help message.
   *
   * @param sender
   *            the command sender.
   * @param args
   *            arguments.
   */
        public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
  {
    // This stays false for an unrecognised subcommand or an exception, and both cases end with the
    // help text.
    boolean succeed = false;
    try
    {
      // Short-circuit order matters: args[0] is read only after null and empty have been ruled
      // out.
      if ((args == null) || (args.length == 0) || args[0].equalsIgnoreCase("help"))
      {
        exeInfo(sender);
        succeed = true;
      }
      else if (args[0].equalsIgnoreCase("list"))
      {
        succeed = exeList(sender);
      }
    }
    catch (Exception e)
    {
      // Only the message is logged, not the stack trace. The help that follows is sent even if the
      // failure came partway through sending the help.
      GenderForge
          .get().logger()
          .logErr("Error when processing command. Sender: " + sender.func_174793_f() + " Exception: "
              + e.getLocalizedMessage());
    }
    if (!succeed)
    {
      exeInfo(sender);
    }
  }
}
