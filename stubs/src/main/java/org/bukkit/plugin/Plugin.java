// Stand-in written for this project, not the real Bukkit API: a plug-in.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    String getName();

    Server getServer();

    boolean isEnabled();

    FileConfiguration getConfig();

    void saveConfig();

    void reloadConfig();
}
