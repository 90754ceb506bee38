/*
 * Holds the plugin's settings and runtime state as static fields shared across the plugin.
 * createConfig registers defaults for every group the Vault permission hook reports and every
 * loaded server world, then writes any missing keys to the config file. loadConfig reads the same
 * paths back into the static maps, keyed first by lowercased group name and then by lowercased
 * world name. Both methods build their keys from the same templates, so a template changed here
 * affects writing and reading alike. Helper also uses the runtime maps: it caches region counts in
 * regions and removes entries from players and points.
 */
package de.elvera.selfmaderegion;

import de.elvera.selfmaderegion.exceptions.MinimumValueIsGreaterThanMaximumValueException;
import de.elvera.selfmaderegion.plugins.Vault;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Configuration {
    
    // Runtime-Configs
    public static boolean formatted = false;
    /**
     * Runtime state, filled while the server runs rather than read from the file;
     * Helper.removeUnusedPath removes a path from players, where List.remove drops only the first
     * equal entry, and from points.
     */
    public static List<String> players = new ArrayList<>();
    /**
     * Cache of region counts keyed by a path whose '|' separators Helper.loadRegions turns into
     * '.' before reading the config; once a key is present, the file is not read again for it.
     */
    public static Map<String, Integer> regions = new HashMap<>();
    public static Map<String, ItemStack[]> inventorys = new HashMap<>();
    public static Map<String, Region> points = new HashMap<>();
    
    // Modifiable Configs
    private static final String  General_Wand                                                       = "general.wand";
    private static final String  General_RegionCountPrefix_Enabled                                  = "general.region_count_prefix.enabled";
    private static final String  General_RegionCountPrefix_Prefix                                   = "general.region_count_prefix.prefix";
    /**
     * The %group% and %world% placeholders in these templates are replaced with lowercased names,
     * so the max regions template for group Admin in world World_Nether becomes
     * general.max_regions.admin.world_nether.
     */
    private static final String  General_PlayerIsAllowedToFlyWhileInSelectionMode                   = "general.player_is_allowed_to_fly_while_in_selection_mode.%group%";
    private static final String  General_PricePerSquareBlock                                        = "general.price_per_square_block.%group%.%world%";
    private static final String  General_MaxRegions                                                 = "general.max_regions.%group%.%world%";
    private static final String  General_RegionSize_Length_Min                                      = "general.region_size.%group%.%world%.length.min";
    private static final String  General_RegionSize_Length_Max                                      = "general.region_size.%group%.%world%.length.max";
    private static final String  General_RegionSize_Width_Min                                       = "general.region_size.%group%.%world%.width.min";
    private static final String  General_RegionSize_Width_Max                                       = "general.region_size.%group%.%world%.width.max";
    public static int       Wand;
    public static boolean   PrefixEnabled;
    public static String    Prefix;
    public static Map<String, Boolean> PlayerIsAllowedToFlyWhileInSelectionMode = new HashMap<>();
    /**
     * Nested maps: the outer key is the lowercased group name and the inner key the lowercased
     * world name; loadConfig replaces the whole inner map of each group it reads.
     */
    public static Map<String, HashMap<String, Double>> PricePerSquareBlock = new HashMap<>();
    public static Map<String, HashMap<String, Integer>> MaxRegions = new HashMap<>();
    public static Map<String, HashMap<String, RegionSize>> RegionSize = new HashMap<>();
    
    /**
     * addDefault only supplies values for keys the file lacks, and copyDefaults(true) together
     * with saveConfig writes those missing keys into the file while keeping values already there;
     * the registered defaults are also what the config getters in loadConfig fall back to for
     * absent keys.
     */
    protected static void createConfig(Plugin plugin){
        // Get Plugin-Config
        FileConfiguration     config  = plugin.getConfig();
        
        // Default Configuration
        config.addDefault(General_Wand, 280);
        config.addDefault(General_RegionCountPrefix_Enabled, true);
        config.addDefault(General_RegionCountPrefix_Prefix, "[%regions%] ");
        
        // Generate permission-dependend Configs
        for (String targetGroupName : Vault.permission.getGroups()){
            
            // Make targetGroupName lowercase
            targetGroupName = targetGroupName.toLowerCase();

            // Fore each world do
            for (World targetWorld : plugin.getServer().getWorlds()){

                // Solve world
                String targetWorldName = targetWorld.getName().toLowerCase();
                
                // Get Path-Vars
                Map<String, String> paths = new HashMap<>();
                // Each template first maps to itself, so the loop below can overwrite the value
                // with the resolved key while the template stays the lookup key; putting to an
                // existing key during keySet iteration is not a structural change, so no
                // ConcurrentModificationException is raised.
                paths.put(General_MaxRegions, General_MaxRegions);
                paths.put(General_PricePerSquareBlock, General_PricePerSquareBlock);
                paths.put(General_RegionSize_Length_Min, General_RegionSize_Length_Min);
                paths.put(General_RegionSize_Width_Min, General_RegionSize_Width_Min);
                paths.put(General_RegionSize_Length_Max, General_RegionSize_Length_Max);
                paths.put(General_RegionSize_Width_Max, General_RegionSize_Width_Max);
                for (String targetKey : paths.keySet()){
                    paths.put(targetKey, paths.get(targetKey).replace("%group%", targetGroupName).replace("%world%", targetWorldName));
                }
                // Set variables
                config.addDefault(paths.get(General_MaxRegions), -1);
                // Defaults for each group and world pair: -1 maximum regions, a price of 2.5, and
                // a size range of 10 to 50 for both length and width, which passes the min not
                // above max check in RegionSize.
                config.addDefault(paths.get(General_PricePerSquareBlock), 2.5);
                config.addDefault(paths.get(General_RegionSize_Length_Min), 10);
                config.addDefault(paths.get(General_RegionSize_Width_Min), 10);
                config.addDefault(paths.get(General_RegionSize_Length_Max), 50);
                config.addDefault(paths.get(General_RegionSize_Width_Max), 50);
            }
        // Placed after the world loop because the flying flag has no world part, so it is
        // registered once per group.
        config.addDefault(General_PlayerIsAllowedToFlyWhileInSelectionMode.replace("%group%", targetGroupName), true);
        }
        
        // Save Plugin-Config
        config.options().copyDefaults(true);
        plugin.saveConfig();
    }

    /**
     * Reads the wand id and prefix settings, then, for each group, fills three world-keyed maps
     * completely before storing them. A group is therefore never stored half read.
     */
    protected static void loadConfig(Plugin plugin) {
        // Get Plugin-Config
        FileConfiguration     config  = plugin.getConfig();
        
        // Load Values
        Wand                        = config.getInt(General_Wand);
        PrefixEnabled               = config.getBoolean(General_RegionCountPrefix_Enabled);
        Prefix                      = config.getString(General_RegionCountPrefix_Prefix);
        
        // Generate permission-dependend Configs
        groups: for (String targetGroupName : Vault.permission.getGroups()){
            
            // Make targetGroupName lowercase
            targetGroupName = targetGroupName.toLowerCase();
            
            // Create local Config-Storage
            HashMap<String, Integer>    worldsMaxRegions                = new HashMap<>();
            HashMap<String, Double>     worldsPricePerSquareBlock       = new HashMap<>();
            HashMap<String, RegionSize> worldRegionSize                 = new HashMap<>();

            // Fore each world do
            for (World targetWorld : plugin.getServer().getWorlds()){

                // Solve world
                String targetWorldName = targetWorld.getName().toLowerCase();
                
                // Get Path-Vars
                Map<String, String> paths = new HashMap<>();
                paths.put(General_MaxRegions, General_MaxRegions);
                paths.put(General_PricePerSquareBlock, General_PricePerSquareBlock);
                paths.put(General_RegionSize_Length_Min, General_RegionSize_Length_Min);
                paths.put(General_RegionSize_Width_Min, General_RegionSize_Width_Min);
                paths.put(General_RegionSize_Length_Max, General_RegionSize_Length_Max);
                paths.put(General_RegionSize_Width_Max, General_RegionSize_Width_Max);
                for (String targetKey : paths.keySet()){
                    paths.put(targetKey, paths.get(targetKey).replace("%group%", targetGroupName).replace("%world%", targetWorldName));
                }
                // Prepare world configs
                worldsMaxRegions.put(targetWorldName, config.getInt(paths.get(General_MaxRegions)));
                worldsPricePerSquareBlock.put(targetWorldName, config.getDouble(paths.get(General_PricePerSquareBlock)));
                // If any world's configured minimum exceeds its maximum, RegionSize throws.
                // Helper.error with stop true prints a notice, disables the plugin and prints the
                // stack trace. break groups then leaves the outer loop, so neither the failing
                // group nor any later group is stored.
                try {
                    worldRegionSize.put(targetWorldName, new RegionSize(
                        config.getInt(paths.get(General_RegionSize_Length_Min)), 
                        config.getInt(paths.get(General_RegionSize_Width_Min)),
                        config.getInt(paths.get(General_RegionSize_Length_Max)), 
                        config.getInt(paths.get(General_RegionSize_Width_Max))));
                } catch (MinimumValueIsGreaterThanMaximumValueException ex) {
                    Helper.error(ex, plugin, true);
                    break groups;
                }
            }
            // The flying flag is read once per group, outside the world loop, using the same
            // group-only key that createConfig registers.
            PlayerIsAllowedToFlyWhileInSelectionMode.put(targetGroupName, config.getBoolean(General_PlayerIsAllowedToFlyWhileInSelectionMode.replace("%group%", targetGroupName)));
            MaxRegions.put(targetGroupName, worldsMaxRegions);
            PricePerSquareBlock.put(targetGroupName, worldsPricePerSquareBlock);
            RegionSize.put(targetGroupName, worldRegionSize);
        }
    }
}
