// Stand-in written for this project, not the real WorldGuard: a player as regions know him.
package com.sk89q.worldguard;

public class LocalPlayer {
    private final String name;

    public LocalPlayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
