// Stand-in written for this project, not the real Bukkit API: a few materials with their numeric item ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), DIRT(3), WOOD_AXE(271), STICK(280);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
