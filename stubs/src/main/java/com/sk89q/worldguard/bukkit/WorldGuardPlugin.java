// Stand-in written for this project, not the real WorldGuard: the plug-in, with a region manager per world in plugins/WorldGuard/<world>/regions.yml.
package com.sk89q.worldguard.bukkit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.managers.RegionManager;

public class WorldGuardPlugin extends JavaPlugin {
    private final Map<World, RegionManager> managers = new HashMap<>();

    public RegionManager getRegionManager(World world) {
        return managers.computeIfAbsent(world, key -> new RegionManager(new File(getDataFolder(), key.getName() + "/regions.yml")));
    }

    public LocalPlayer wrapPlayer(Player player) {
        return new LocalPlayer(player.getName());
    }
}
