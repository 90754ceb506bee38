/*
 * Holds the plugin's static state, shared by the /plot command and the click listener. Per-player
 * data is keyed by a lowercased "player|world" path. createConfig registers the defaults for the
 * wand item, flight and region limit and writes them to the saved config. loadConfig then copies
 * those values into the static fields, which stay 0 or false until it runs.
 */
package de.elvera.selfmaderegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Configuration
{
	protected static final String author = "Sample Maker";
	public static final String PluginName = "SelfMadeRegion";
	
	/**
	 * Paths of players currently in selection mode; /plot start adds a path and
	 * Helper.removeUnusedPath takes it out.
	 */
	public static List<String> players = new ArrayList<String>();
	public static List<String> allPaths = new ArrayList<String>();
	/**
	 * Regions created so far per path; the count is never removed, so it carries over between
	 * selections.
	 */
	public static Map<String,Integer> regions = new HashMap<String, Integer>();
	/**
	 * Inventory contents saved by /plot start, put back when /plot ready finishes or refuses.
	 */
	public static Map<String,ItemStack[]> inventorys = new HashMap<String, ItemStack[]>();
	/**
	 * Corner points as a three-element list in x, y, z order; pt1 comes from left clicks and pt2
	 * from right clicks.
	 */
	public static Map<String,ArrayList<Integer>> pt1 = new HashMap<String,ArrayList<Integer>>();
	public static Map<String,ArrayList<Integer>> pt2 = new HashMap<String,ArrayList<Integer>>();

	private static final String General_Wand = "general.wand";
	private static final String General_PlayerIsAllowedToFlyWhileInSelectionMode = "general.player_is_allowed_to_fly_while_in_selection_mode";
	private static final String General_MaxRegions = "general.max_regions";
	/**
	 * Item id handed to Items.itemById, both to give the wand and to recognise it on clicks.
	 */
	public static int Wand;
	public static boolean PlayerIsAllowedToFlyWhileInSelectionMode;
	public static int MaxRegions;
	
	protected static void createConfig(Plugin plugin)
	{
		FileConfiguration config = plugin.getConfig();
		config.addDefault(General_Wand, 280);
		config.addDefault(General_PlayerIsAllowedToFlyWhileInSelectionMode, true);
		config.addDefault(General_MaxRegions, 5);
		config.options().copyDefaults(true);
		plugin.saveConfig();
	}
	protected static void loadConfig(Plugin plugin)
	{
		FileConfiguration config = plugin.getConfig();
		Wand = config.getInt(General_Wand);
		PlayerIsAllowedToFlyWhileInSelectionMode = config.getBoolean(General_PlayerIsAllowedToFlyWhileInSelectionMode);
		MaxRegions = config.getInt(General_MaxRegions);
	}
}
