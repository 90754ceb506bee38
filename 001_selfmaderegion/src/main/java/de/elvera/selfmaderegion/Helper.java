/*
 * Static helpers shared by the command and the listener. sendMessage adds a coloured prefix for
 * players and prints plainly for the console. The checks send the reason for a failure to the
 * sender and return false, so callers only have to return early. removeUnusedPath ends a player's
 * selection mode by dropping their saved inventory, selection flag and both points. It leaves the
 * region count alone.
 */
package de.elvera.selfmaderegion;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Helper
{
	public static void sendMessage(CommandSender sender, String msg)
	{
		// replaceAll reads "$" as the end-of-input anchor, so this appends one "§" after msg; the
		// substring for players removes exactly that character, and the console gets msg as it is.
		String chatMsg = "§e[SelfMadeRegion] §r" + msg.replaceAll("$", "§");
		if(sender instanceof Player)
		{
			Player p = (Player) sender;
			p.sendMessage(chatMsg.substring(0,chatMsg.length() - 1));
		}
		else
			System.out.println("[SelfMadeRegion] " + msg);
	}

	/**
	 * Sends the rejection message itself, so the caller needs no message of its own.
	 */
	public static boolean isPlayer(CommandSender sender)
	{
		if (!(sender instanceof Player))
		{
			Helper.sendMessage(sender, "The executer must be a Player");
			return false;
		}
		return true;
	}
	
	/**
	 * Senders that are not players, such as the console, always pass.
	 */
	public static boolean hasPermission(CommandSender sender, String permission)
	{
		if(sender instanceof Player)
		{
			Player p = (Player) sender;
			if(!p.hasPermission(permission))
				Helper.sendMessage(sender, "Sorry, you don't have Permissions to perform this Command");
			return p.hasPermission(permission);
		}
		return true;
	}
	
	/**
	 * Both bounds are inclusive: with min 1 and max 1, no args gives "Not enough Arguments" and
	 * two args give "Too many Arguments".
	 */
	public static boolean isLengthBetween(String[] args,int minlength,int maxLength,CommandSender sender)
	{
		if(args.length < minlength)
		{
			Helper.sendMessage(sender, "Not enough Arguments");
			return false;
		}
		if(args.length > maxLength)
		{
			Helper.sendMessage(sender, "Too many Arguments");
			return false;
		}
		return true;
	}

	public static boolean isLengthEquals(String[] args, int length, CommandSender sender)
	{
		return isLengthBetween(args, length, length, sender);
	}

	public static boolean isLengthBigger(String[] args, int minlength,CommandSender sender)
	{
		if(args.length < minlength)
		{
			Helper.sendMessage(sender, "Not enough Arguments");
			return false;
		}
		return true;
	}

	public static boolean isLengthTinyer(String[] args, int maxLength,CommandSender sender)
	{
		if(args.length > maxLength)
		{
			Helper.sendMessage(sender, "Too may Arguments");
			return false;
		}
		return true;
	}
	
	/**
	 * Any of these may be missing; the calls still succeed for the rest.
	 */
	public static void removeUnusedPath(String path)
	{
		Configuration.inventorys.remove(path);
		Configuration.players.remove(path);
		Configuration.pt1.remove(path);
		Configuration.pt2.remove(path);
	}
}
