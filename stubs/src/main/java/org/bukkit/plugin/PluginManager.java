// Stand-in written for this project, not the real Bukkit API: the server's plug-ins and the listeners they registered.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<Plugin, List<Listener>> listeners = new LinkedHashMap<>();

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public List<Plugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        ((JavaPlugin) plugin).setEnabled(false);
        listeners.remove(plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.computeIfAbsent(plugin, key -> new ArrayList<>()).add(listener);
    }

    /**
     * Handlers are looked up on each call among public methods only and run in plug-in order, then
     * registration order, while Bukkit also accepts non-public handlers and orders them by
     * priority.
     */
    public void callEvent(Object event) {
        for (List<Listener> registered : new ArrayList<>(listeners.values()))
            for (Listener listener : registered)
                for (Method method : listener.getClass().getMethods())
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException ex) {
                            ex.printStackTrace();
                        }
    }
}
