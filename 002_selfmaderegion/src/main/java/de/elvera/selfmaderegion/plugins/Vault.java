/*
 * Looks up Vault's permission and economy providers and keeps them in static fields that Plot
 * reads directly. Each setup method reports whether a provider was found and must run before any
 * command uses its field.
 */
package de.elvera.selfmaderegion.plugins;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Hooks into the permission and economy providers that Vault registered in the server's
 * ServicesManager.
 */
public class Vault {

    public static Permission permission = null;
    public static Economy economy = null;

    private Plugin plugin;

    public Vault(Plugin plugin) {
        this.plugin = plugin;
    }

    public boolean setupPermissions() {
        RegisteredServiceProvider<Permission> provider = this.plugin.getServer().getServicesManager().getRegistration(Permission.class);
        // If no provider is registered, the field is left null instead of throwing.
        permission = provider == null ? null : provider.getProvider();
        return permission != null;
    }

    public boolean setupEconomy() {
        RegisteredServiceProvider<Economy> provider = this.plugin.getServer().getServicesManager().getRegistration(Economy.class);
        economy = provider == null ? null : provider.getProvider();
        return economy != null;
    }
}
