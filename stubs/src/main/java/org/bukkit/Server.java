// Stand-in written for this project, not the real Bukkit API: the server's worlds, players, plug-ins and services.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {
    private final List<World> worlds = new ArrayList<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();

    public Server(List<String> worldNames) {
        for (String name : worldNames) worlds.add(new World(name));
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public World getWorld(String name) {
        for (World world : worlds) if (world.getName().equals(name)) return world;
        return null;
    }

    /**
     * Only an exact name, ignoring case, is found here, while Bukkit's getPlayer also matches a
     * player whose name starts with the given text.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public void addPlayer(Player player) {
        players.put(player.getName().toLowerCase(), player);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }
}
