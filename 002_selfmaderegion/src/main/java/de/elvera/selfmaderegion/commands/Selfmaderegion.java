/*
 * Handles the selfmaderegion command, which must have exactly one argument: reload, start or stop,
 * each checked against its own permission before anything runs. Reload calls load(true) on the
 * main plugin class, while start and stop only need the plugin as a Plugin. Any other word gets
 * the unknown-arguments message. Every path returns true, so Bukkit never prints the command's
 * usage text.
 */
package de.elvera.selfmaderegion.commands;

import de.elvera.selfmaderegion.Constants;
import de.elvera.selfmaderegion.Helper;
import de.elvera.selfmaderegion.SelfMadeRegionMain;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Selfmaderegion implements CommandExecutor {

    private SelfMadeRegionMain selfmaderegion;

    public Selfmaderegion(SelfMadeRegionMain selfmaderegion) {
        this.selfmaderegion = selfmaderegion;
    }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        	
    	// A wrong argument count stops here, before any permission is checked.
    	if(!Helper.isLengthEquals(args, 1, sender)) return true;
    	
		if(args[0].equalsIgnoreCase("reload")) {
			if(!Helper.hasPermission(sender, "selfmaderegion.selfmaderegion.reload")) return true;
			SelfmaderegionReload(sender, this.selfmaderegion);
			return true;
		}
		
		if(args[0].equalsIgnoreCase("start")) {
			if(!Helper.hasPermission(sender, "selfmaderegion.selfmaderegion.start")) return true;
			SelfmaderegionStart(sender, this.selfmaderegion);
			return true;
		}

		if(args[0].equalsIgnoreCase("stop")) {
			if(!Helper.hasPermission(sender, "selfmaderegion.selfmaderegion.diable")) return true;
			SelfmaderegionStop(sender, this.selfmaderegion);
			return true;
		}
		
		Helper.sendMessage(sender, Constants.UnknownArguments);
		return true;
		
	}
	
	private void SelfmaderegionReload(CommandSender sender, SelfMadeRegionMain selfmaderegion) {
		Helper.sendMessage(sender, Constants.StartingReload);
		// With true, load re-reads the config and checks every dependency again, but it does not
		// register listeners a second time or create the config file anew.
		selfmaderegion.load(true);
		Helper.sendMessage(sender, Constants.ReloadComplete);
	}
	
	private void SelfmaderegionStart(CommandSender sender, Plugin plugin) {
		Helper.sendMessage(sender, Constants.Starting);
		plugin.getServer().getPluginManager().enablePlugin(plugin);
	}

	private void SelfmaderegionStop(CommandSender sender, Plugin plugin) {
    	Helper.disablePlugin(plugin);
	}
	
}
