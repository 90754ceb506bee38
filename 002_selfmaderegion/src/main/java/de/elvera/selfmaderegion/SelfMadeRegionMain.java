package de.elvera.selfmaderegion;

import de.elvera.selfmaderegion.commands.Plot;
import de.elvera.selfmaderegion.commands.Selfmaderegion;
import de.elvera.selfmaderegion.listeners.AsyncPlayerChatListener;
import de.elvera.selfmaderegion.listeners.BlockBreakListener;
import de.elvera.selfmaderegion.listeners.PlayerChangedWorldListener;
import de.elvera.selfmaderegion.listeners.PlayerInteractListener;
import de.elvera.selfmaderegion.plugins.Vault;

import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It runs only when WorldEdit, WorldGuard and Vault are enabled and Vault can
 * hook both permissions and economy.
 */
public class SelfMadeRegionMain extends JavaPlugin {

	private Plugin plugin = this;

    /** <p>This will be executed if the plugin is loaded.</p> */
    public void onEnable() {
    	this.load(false);
    }
    
    /** <p>Loads the plugin; on a reload the config is not created again.</p> */
    public void load(boolean reload) {

        // Re-read the file first, so that a reload picks up edits before Configuration.loadConfig
        // runs.
        this.plugin.reloadConfig();

        PluginManager pm = this.plugin.getServer().getPluginManager();

        // Don't load (and so disable) the plugin if WorldEdit isn't loaded
        if(!pm.isPluginEnabled("WorldEdit")) {
            System.err.println(Constants.CannotLoadWorldEdit);
            // Each failed check disables the plugin and returns before any command or listener is
            // registered.
            Helper.disablePlugin(this.plugin);
            return;
        }
        
        // Don't load (and so disable) the plugin if WorldGuard isn't loaded
        if(!pm.isPluginEnabled("WorldGuard")) {
            System.err.println(Constants.CannotLoadWorldGuard);
            Helper.disablePlugin(this.plugin);
            return;
        }
        
        // Don't load (and so disable) the plugin if Vault isn't loaded
        if(!pm.isPluginEnabled("Vault")) {
            System.err.println(Constants.CannotLoadVault);
            Helper.disablePlugin(this.plugin);
            return;
        }
        
        // The permission and economy hooks are only tried once Vault itself is known to be
        // enabled.
        Vault vault =  new Vault(this.plugin);

        // Don't load (and so disable) the plugin if permissions aren't loaded
        if(!vault.setupPermissions()) {
            System.err.println(Constants.CannotHookIntoVaultPermissions);
            Helper.disablePlugin(this.plugin);
            return;
        }

        // Don't load (and so disable) the plugin if economy isn't loaded
        if(!vault.setupEconomy()) {
            System.err.println(Constants.CannotHookIntoVaultEconomy);
            Helper.disablePlugin(this.plugin);
            return;
        }
    	
    	this.getCommand("plot").setExecutor(new Plot(this.plugin));
        this.getCommand("selfmaderegion").setExecutor(new Selfmaderegion(this));

        // Listeners stay registered across a reload, so they are registered once.
        if(!reload) {
            pm.registerEvents(new PlayerInteractListener(this.plugin), this.plugin);
            pm.registerEvents(new PlayerChangedWorldListener(this.plugin), this.plugin);
            pm.registerEvents(new BlockBreakListener(), this.plugin);
            pm.registerEvents(new AsyncPlayerChatListener(this.plugin), this.plugin);
        }

        // Plot Config
        if(!reload) Configuration.createConfig(this.plugin);
        Configuration.loadConfig(this.plugin);
        
        // Initialisation Successful
        if(!reload) System.out.println("[SelfMadeRegion] by PluginAuthor");
        
    }
    
    /** <p>This will be executed if the plugin is unloaded.</p> */
    public void onDisable() {
        
    	// Region keys use "|" where the config uses ".", so the key "steve|world" is stored at the
    	// path "steve.world".
    	Set<String> paths = Configuration.regions.keySet();
    	Map<String, Integer> regions = Configuration.regions;
    	
    	FileConfiguration config = this.plugin.getConfig();
    	for(String path : paths)
    		config.set(path.replace("|", "."), regions.get(path));
    	
    	// Defaults are copied in, so the saved file also holds any values still at their default.
    	config.options().copyDefaults(true);
    	this.plugin.saveConfig();
        
    }

}
