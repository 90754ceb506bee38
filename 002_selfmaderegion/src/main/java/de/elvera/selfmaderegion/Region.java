/*
 * Models a box of blocks in one world, stored as inclusive minimum and maximum block coordinates
 * per axis. The two point constructors sort each axis so that min never exceeds max. The
 * no-argument and world constructors leave the bounds null until setters fill them, and isSet
 * reports whether the world and all six bounds are present. Getters throw IllegalStateException
 * for a missing value, and volume, area, getLength and getWidth need every bound set because they
 * unbox the Integer fields.
 */
package de.elvera.selfmaderegion;

import de.elvera.selfmaderegion.exceptions.LocationsAreInDifferentWorldsException;

import org.bukkit.Location;
import org.bukkit.World;

public class Region {

    private World world;
    private Integer minX;
    private Integer minY;
    private Integer minZ;

    private Integer maxX;
    private Integer maxY;
    private Integer maxZ;
    
    public Region(){
        this(null);
    }
    
    public Region(World world) {
        // Set the values
        this.world = world;
        this.minX  = null;
        this.minY  = null;
        this.minZ  = null;
        this.maxX  = null;
        this.maxY  = null;
        this.maxZ  = null;
    }

    /**
     * Worlds are compared by reference, and both locations are reduced to block coordinates before
     * sorting.
     */
    public Region(Location loc1, Location loc2) throws LocationsAreInDifferentWorldsException {
        // Check if both locations are in the same world
        if(loc1.getWorld() != loc2.getWorld()) {
            throw new LocationsAreInDifferentWorldsException();
        }
        
        // Set the world
        this.world  = loc1.getWorld();

        // Extract the minimum and maximum values
        this.minX   = loc1.getBlockX() <= loc2.getBlockX() ? loc1.getBlockX() : loc2.getBlockX();
        this.minY   = loc1.getBlockY() <= loc2.getBlockY() ? loc1.getBlockY() : loc2.getBlockY();
        this.minZ   = loc1.getBlockZ() <= loc2.getBlockZ() ? loc1.getBlockZ() : loc2.getBlockZ();

        // Max takes whichever coordinate was not chosen as min: for loc1 x 5 and loc2 x 2, minX is
        // 2, which differs from loc1's 5, so maxX is 5; equal coordinates give the same min and
        // max.
        this.maxX   = this.minX != loc1.getBlockX() ? loc1.getBlockX() : loc2.getBlockX();
        this.maxY   = this.minY != loc1.getBlockY() ? loc1.getBlockY() : loc2.getBlockY();
        this.maxZ   = this.minZ != loc1.getBlockZ() ? loc1.getBlockZ() : loc2.getBlockZ();
    }

    /**
     * Builds two Locations and delegates, so the different world check applies to w1 and w2.
     */
    public Region(World w1, int x1, int y1, int z1, World w2, int x2, int y2, int z2) throws LocationsAreInDifferentWorldsException {
        // Forward the request in a good manner
        this(new Location(w1, x1, y1, z1), new Location(w2, x2, y2, z2));
    }

    // Methods
    public int volume() {
        // Counts blocks inclusively on all three axes, so x 2..5, y 64..64 and z 0..9 give 4 * 1 *
        // 10 = 40; it assumes min not above max, which only the sorting constructors ensure, since
        // the setters do not check it.
        return ((maxX - minX) + 1) * ((maxY - minY) + 1) * ((maxZ - minZ) + 1);
    }

    public int area() {
        // Ground area in blocks over x and z only; Math.abs keeps each side positive even when
        // setters leave a min above its max, so x 5..2 still counts 4.
        return (Math.abs(maxX - minX)+1) * (Math.abs(maxZ - minZ)+1);
    }

    /**
     * Bounds are inclusive on both ends, and the world must be the same object, not merely an
     * equal one.
     */
    public boolean isInside(World world, int x, int y, int z) {
        return 
            (this.world == world) &&
            (x >= minX) && 
            (x <= maxX) &&
            (y >= minY) && 
            (y <= maxY) &&
            (z >= minZ) && 
            (z <= maxZ);
    }

    public boolean isInside(Location loc) {
        // Forward the request in a good manner
        return isInside(loc.getWorld(), loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
    }
    
    /**
     * Check this before calling getters or size methods on a Region made with the no-argument or
     * world constructor.
     */
    public boolean isSet(){
        return 
            this.world != null && 
            this.minX  != null  &&
            this.minY  != null  &&
            this.minZ  != null  &&
            this.maxX  != null  &&
            this.maxY  != null  &&
            this.maxZ  != null;
    }
    
    /**
     * Length runs along x and width along z, both inclusive, so x 2..5 gives a length of 4.
     */
    public int getLength(){
        return Math.abs(this.maxX - this.minX)+1;
    }
    
    public int getWidth(){
        return Math.abs(this.maxZ - this.minZ)+1;
    }
    
    @Override
    public String toString(){
        return 
            super.toString() + 
            " "
            +"(Min: "
                +this.minX+", "
                +this.minY+", "
                +this.minZ
            +"; "
            +"Max: "
                +this.maxX+", "
                +this.maxY+", "
                +this.maxZ
            +"; "
            +"World: "
                + (this.world == null ? null : this.world.getName())
            + ")";
    }

    //Getter und Setter
    public World getWorld() throws IllegalStateException {
        if (this.world == null) throw new IllegalStateException();
        return world;
    }

    public int getMinX() throws IllegalStateException {
        if (this.minX == null) throw new IllegalStateException();
        return minX;
    }

    public int getMinY() throws IllegalStateException  {
        if (this.minY == null) throw new IllegalStateException();
        return minY;
    }

    public int getMinZ() throws IllegalStateException  {
        if (this.minZ == null) throw new IllegalStateException();
        return minZ;
    }

    public int getMaxX() throws IllegalStateException  {
        if (this.maxX == null) throw new IllegalStateException();
        return maxX;
    }

    public int getMaxY() throws IllegalStateException  {
        if (this.maxY == null) throw new IllegalStateException();
        return maxY;
    }

    public int getMaxZ() throws IllegalStateException  {
        if (this.maxZ == null) throw new IllegalStateException();
        return maxZ;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public void setMinX(int minX) {
        this.minX = minX;
    }

    public void setMinY(int minY) {
        this.minY = minY;
    }

    public void setMinZ(int minZ) {
        this.minZ = minZ;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public void setMaxZ(int maxZ) {
        this.maxZ = maxZ;
    }
}
