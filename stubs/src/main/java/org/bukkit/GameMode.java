// Stand-in written for this project, not the real Bukkit API: game modes.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
