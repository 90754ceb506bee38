/*
 * Runs /plot with exactly one argument, "start" or "ready". start saves and clears the inventory,
 * hands over the wand, may allow flight, and marks the player's path as in selection mode. The
 * click listener then fills pt1 and pt2. ready raises the region count and refuses when it exceeds
 * MaxRegions. Otherwise it builds a WorldGuard cuboid from the two points, rejects it if it
 * overlaps a region the player does not own, and adds and saves it with the player as owner. It
 * then restores the inventory and clears the selection state. The path includes the world, so each
 * world has its own selection and count.
 */
package de.elvera.selfmaderegion.commands;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import de.elvera.selfmaderegion.Configuration;
import de.elvera.selfmaderegion.Helper;
import de.elvera.selfmaderegion.plugins.WorldGuard;

import net.milkbowl.vault.item.Items;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Plot implements CommandExecutor
{
	private Plugin plugin;
	
	public Plot(Plugin plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,String label, String[] args)
	{
		if(!Helper.isPlayer(sender))
			return true;
		if(!Helper.isLengthEquals(args, 1,sender))
			return true;
		Player p = (Player)sender;
		// Lowercased key shared with the listener, e.g. a player "Ab" in world "Main" gives
		// "ab|main".
		String path = p.getName().toLowerCase() + "|" + p.getWorld().getName().toLowerCase();
		if(args[0].equalsIgnoreCase("start"))
		{
			if(Configuration.players.contains(path))
			{
				Helper.sendMessage(sender, "You are not allowed to perform this command while you are in the selection mode.");
				return true;
			}
			// Captured before the clear below so it can be put back on ready.
			ItemStack inv[] = p.getInventory().getContents();
			p.getInventory().clear();
			// The inventory is empty at this point, so the wand is the only item the player holds.
			p.getInventory().setItemInHand(new ItemStack(Items.itemById(Configuration.Wand).getType()));
			Helper.sendMessage(sender, "Please select your region (1. Position: Leftklick, 2. Position: Rightklick)");
			Helper.sendMessage(sender, "If you are ready, please type \"/plot ready\"");
			if(Configuration.PlayerIsAllowedToFlyWhileInSelectionMode)
			{
				Helper.sendMessage(sender, "You are now allowed to fly!");
				p.setAllowFlight(true);
				p.setFlying(true);
			}
			// The inventory is stored before the path is marked, so any path in players has a
			// saved inventory.
			Configuration.inventorys.put(path, inv);
			plugin.saveConfig();
			Configuration.players.add(path);
			return true;
		}
		else if(args[0].equalsIgnoreCase("ready"))
		{
			Configuration.allPaths.add(path);
			if(Configuration.players.contains(path) && Configuration.inventorys.containsKey(path))
			{
				if(Configuration.pt1.containsKey(path) && Configuration.pt2.containsKey(path))
				{
					Player player = plugin.getServer().getPlayer(p.getName());
					World world = plugin.getServer().getWorld(player.getWorld().getName());
					if(!Configuration.regions.containsKey(path))
					{
						FileConfiguration config = plugin.getConfig();
						// On the first ready, the count starts from the config value at "ab.main";
						// a missing key reads 0, so the first region is number 1.
						Configuration.regions.put(path, config.getInt(path.replace("|", ".")) + 1);
					}
					else
						Configuration.regions.put(path, Configuration.regions.get(path) + 1);
					// The count is raised before this check: with MaxRegions 5, a sixth attempt
					// reads 6, is refused and is not counted.
					if(Configuration.regions.get(path) > Configuration.MaxRegions)
					{
						Configuration.regions.put(path, Configuration.regions.get(path) - 1);
						Helper.sendMessage(sender, "You have reached the maximum amounts of regions!");
						// On refusal the player gets their items back and leaves selection mode,
						// so a new /plot start is needed.
						player.getInventory().setContents(Configuration.inventorys.get(path));
						Helper.removeUnusedPath(path);
						player.setAllowFlight(false);
						player.setFlying(false);
						return true;
					}

					WorldGuardPlugin worldguard = new WorldGuard(plugin).getWorldGuard();
					// A null here means WorldGuard is missing and this plugin has been disabled;
					// the count stays raised and the selection state is kept.
					if(worldguard==null) return true;
					RegionManager regionmanager = worldguard.getRegionManager(world);
					// Indexes 0, 1 and 2 are x, y and z as the listener stores them.
					BlockVector pt1 = new BlockVector(Configuration.pt1.get(path).get(0),Configuration.pt1.get(path).get(1), Configuration.pt1.get(path).get(2));
					BlockVector pt2 = new BlockVector(Configuration.pt2.get(path).get(0), Configuration.pt2.get(path).get(1), Configuration.pt2.get(path).get(2));
					// The id uses the raised count, so a player's third region is
					// "SelfMadeRegion_Ab_3", with the name in its original case.
					ProtectedCuboidRegion region = new ProtectedCuboidRegion("SelfMadeRegion_" + p.getName() + "_" + Configuration.regions.get(path), pt1, pt2);
					if(regionmanager.overlapsUnownedRegion(region, worldguard.wrapPlayer(p)))
					{
						// Only the count is rolled back; selection mode and the points stay, so
						// the player can click new corners and run ready again.
						Configuration.regions.put(path, Configuration.regions.get(path) - 1);
						Helper.sendMessage(sender, "Your selection overlaps a region you don't own, please mark two other points");
						return true;
					}
					region.getOwners().addPlayer(p.getName());
					regionmanager.addRegion(region);
		    		// A failed save is printed and the player is told; the region stays in the manager.
		    		try
		    		  {
		    			regionmanager.save();
		    			Helper.sendMessage(sender, "Region succefully created");
		    		  }
		    		catch (Exception ex)
		    		  {
		    			Helper.sendMessage(sender, "Your region could not be saved");
		    			ex.printStackTrace();
		    		  }
					// These steps run whether or not the save succeeded.
					p.setAllowFlight(false);
					p.setFlying(false);
					p.getInventory().setContents(Configuration.inventorys.get(path));
					Helper.removeUnusedPath(path);
					return true;
				}
				else
					Helper.sendMessage(sender, "Please mark two points");
			}
			else
				Helper.sendMessage(sender, "Please execute the command \"/plot start\" first");
		}
		else
			Helper.sendMessage(sender, "Unknown Argument");
		return true;
	}
}
