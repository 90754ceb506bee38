// Stand-in written for this project, not the real WorldGuard: a box of blocks between two corners, given in any order.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.domains.DefaultDomain;

public class ProtectedCuboidRegion {
    private final String id;
    private final BlockVector min, max;
    private final DefaultDomain owners = new DefaultDomain();

    public ProtectedCuboidRegion(String id, BlockVector pt1, BlockVector pt2) {
        this.id = id;
        min = new BlockVector(Math.min(pt1.getBlockX(), pt2.getBlockX()), Math.min(pt1.getBlockY(), pt2.getBlockY()), Math.min(pt1.getBlockZ(), pt2.getBlockZ()));
        max = new BlockVector(Math.max(pt1.getBlockX(), pt2.getBlockX()), Math.max(pt1.getBlockY(), pt2.getBlockY()), Math.max(pt1.getBlockZ(), pt2.getBlockZ()));
    }

    public String getId() {
        return id;
    }

    public BlockVector getMinimumPoint() {
        return min;
    }

    public BlockVector getMaximumPoint() {
        return max;
    }

    public DefaultDomain getOwners() {
        return owners;
    }

    public boolean intersects(ProtectedCuboidRegion other) {
        return min.getBlockX() <= other.max.getBlockX() && other.min.getBlockX() <= max.getBlockX()
            && min.getBlockY() <= other.max.getBlockY() && other.min.getBlockY() <= max.getBlockY()
            && min.getBlockZ() <= other.max.getBlockZ() && other.min.getBlockZ() <= max.getBlockZ();
    }
}
