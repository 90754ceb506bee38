/*
 * Finds the WorldGuard plugin for /plot ready. If it is absent or not a WorldGuardPlugin, it
 * prints an error, disables this plugin and returns null, which the caller checks.
 */
package de.elvera.selfmaderegion.plugins;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import de.elvera.selfmaderegion.Configuration;

import org.bukkit.plugin.Plugin;

public class WorldGuard
{
	Plugin plugin;
	public WorldGuard(Plugin plugin)
	{
		this.plugin = plugin;
	}
	
	public WorldGuardPlugin getWorldGuard()
	{
	    Plugin worldguard = plugin.getServer().getPluginManager().getPlugin("WorldGuard");
	    if (worldguard == null || !(worldguard instanceof WorldGuardPlugin))
	    {
	    	System.err.println("["+ Configuration.PluginName + "] cannot load WorldGuard (is it installed?)");
	    	System.err.println("["+ Configuration.PluginName + "] Stopping ...");
	    	plugin.getServer().getPluginManager().disablePlugin(plugin);
	        return null;
	    }
	    return (WorldGuardPlugin) worldguard;
	}
}
