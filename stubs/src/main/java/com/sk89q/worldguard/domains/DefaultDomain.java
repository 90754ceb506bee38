// Stand-in written for this project, not the real WorldGuard: the names of a region's owners.
package com.sk89q.worldguard.domains;

import java.util.LinkedHashSet;
import java.util.Set;

import com.sk89q.worldguard.LocalPlayer;

public class DefaultDomain {
    private final Set<String> players = new LinkedHashSet<>();

    public void addPlayer(String name) {
        players.add(name.toLowerCase());
    }

    public boolean contains(LocalPlayer player) {
        return players.contains(player.getName().toLowerCase());
    }

    public Set<String> getPlayers() {
        return players;
    }
}
