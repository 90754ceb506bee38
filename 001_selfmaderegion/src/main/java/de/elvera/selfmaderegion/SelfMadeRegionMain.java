/*
 * Enabling creates and loads the config, then registers the plot command and the interaction
 * listener. Disabling copies the in-memory region counts into the config and saves it.
 */
package de.elvera.selfmaderegion;

import de.elvera.selfmaderegion.commands.Plot;
import de.elvera.selfmaderegion.listeners.PlayerInteractEvent;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SelfMadeRegionMain extends JavaPlugin
{
	public void onEnable()
	{
		Configuration.createConfig(this);
		Configuration.loadConfig(this);
		this.getCommand("plot").setExecutor(new Plot(this));
		this.getServer().getPluginManager().registerEvents(new PlayerInteractEvent(this), this);
	}

	/**
	 * Writes the region counts under "name.world", where Plot reads them back.
	 */
	public void onDisable()
	{
		FileConfiguration config = this.getConfig();
		for(String path : Configuration.regions.keySet())
			config.set(path.replace("|", "."), Configuration.regions.get(path));
		this.saveConfig();
	}
}
