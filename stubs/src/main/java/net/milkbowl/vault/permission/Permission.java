// Stand-in written for this project, not the real Vault: the server's permission groups and each player's group, in memory.
package net.milkbowl.vault.permission;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Permission {
    private final String[] groups;
    private final Map<String, String> primaryGroups = new HashMap<>();

    public Permission(String[] groups) {
        this.groups = groups;
    }

    public String[] getGroups() {
        return groups;
    }

    public boolean playerAddGroup(Player player, String group) {
        primaryGroups.put(player.getName(), group);
        return true;
    }

    public String getPrimaryGroup(Player player) {
        return primaryGroups.get(player.getName());
    }
}
