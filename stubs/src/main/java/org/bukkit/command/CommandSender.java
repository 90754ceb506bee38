// Stand-in written for this project, not the real Bukkit API: a player or the console.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
