/*
 * Runs a per-player, per-world selection session. start stores and clears the inventory, hands
 * over the configured wand and may grant flight. ready takes the two marked points from
 * Configuration.points, which this class only reads, and checks size, region limit, WorldGuard
 * overlap and money in that order. If all pass, it charges the player, saves a WorldGuard cuboid
 * owned by them and ends the session. leave ends the session without buying. All session state
 * sits in static Configuration collections that share the same path key.
 */
package de.elvera.selfmaderegion.commands;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import de.elvera.selfmaderegion.Configuration;
import de.elvera.selfmaderegion.Constants;
import de.elvera.selfmaderegion.Helper;
import de.elvera.selfmaderegion.Region;
import de.elvera.selfmaderegion.RegionSize;
import de.elvera.selfmaderegion.plugins.Vault;

import net.milkbowl.vault.item.Items;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Handles /plot start, ready and leave. Sessions are keyed by the lowercased "name|world" path;
 * limits, sizes and prices are looked up by the player's lowercased primary group and world.
 */
public class Plot implements CommandExecutor {

    /**
     * Used to look up WorldGuard, to count existing regions and to report save errors.
     */
    private Plugin plugin;

    public Plot(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Every exit returns true, so Bukkit never prints the usage text. Each subcommand takes
        // exactly one argument.
        if (!Helper.isPlayer(sender)) return true;
        if (!Helper.isLengthEquals(args, 1, sender)) return true;

        Player player = (Player) sender;
        String world = player.getWorld().getName().toLowerCase();
        // Steve in world "World" gets the path "steve|world". A session exists only in the world
        // where it started, because the world is part of the key.
        String path = player.getName().toLowerCase() + "|" + world;
        // "VIP" becomes "vip" and so matches the lowercased group keys in the config. This
        // requires Vault.permission to have been hooked.
        String group = Vault.permission.getPrimaryGroup(player).toLowerCase();

        if (args[0].equalsIgnoreCase("start")) {
            // A second start would overwrite the stored inventory with the wand-only one, so it is
            // refused.
            if (Configuration.players.contains(path)) {
                Helper.sendMessage(sender, Constants.NotInSelectionMode);
                return true;
            }
            // The inventory is kept until the session ends and handed back then.
            Configuration.inventorys.put(path, player.getInventory().getContents());
            player.getInventory().clear();
            player.getInventory().setItemInHand(new ItemStack(Items.itemById(Configuration.Wand).getType()));
            Helper.sendMessage(sender, Constants.InfoSelectPositions);
            Helper.sendMessage(sender, Constants.InfoPlotReadyCommand);
            Helper.sendMessage(sender, Constants.InfoPlotLeave);
            if (Configuration.PlayerIsAllowedToFlyWhileInSelectionMode.get(group)) {
                Helper.sendMessage(sender, Constants.InfoFly);
                player.setAllowFlight(true);
                player.setFlying(true);
            }
            Configuration.players.add(path);
            return true;
        }

        if (args[0].equalsIgnoreCase("ready")) {
            if (!Configuration.players.contains(path)) {
                Helper.sendMessage(sender, Constants.ExecutePlotStartCommandFirst);
                return true;
            }
            // This is null before any click and not set while only one corner is marked.
            Region region = Configuration.points.get(path);
            if (region == null || !region.isSet()) {
                Helper.sendMessage(sender, Constants.MarkTwoPoints);
                return true;
            }

            // Length is the X extent and width the Z extent.
            RegionSize size = Configuration.RegionSize.get(group).get(world);
            // Both bounds are inclusive: a length exactly at the minimum or the maximum passes.
            if (region.getLength() < size.getMinLength() || region.getWidth() < size.getMinWidth()) {
                Helper.sendMessage(sender, Constants.RegionTooSmall);
                Helper.sendMessage(sender, Constants.MarkOtherRegion);
                return true;
            }
            if (region.getLength() > size.getMaxLength() || region.getWidth() > size.getMaxWidth()) {
                Helper.sendMessage(sender, Constants.RegionTooBig);
                Helper.sendMessage(sender, Constants.MarkOtherRegion);
                return true;
            }

            // -1 means no limit; reaching the limit ends the session.
            int count = Helper.loadRegions(path, this.plugin);
            int maxRegions = Configuration.MaxRegions.get(group).get(world);
            // With a limit of 1 and a count of 1, 1 >= 1 refuses the purchase. Leaving the session
            // here gives the inventory back instead of leaving the player holding only the wand.
            if (maxRegions != -1 && count >= maxRegions) {
                Helper.sendMessage(sender, Constants.MaxRegionsReached.replace("%world%", player.getWorld().getName()));
                leaveSelectionMode(player, path);
                return true;
            }

            WorldGuardPlugin worldguard = (WorldGuardPlugin) this.plugin.getServer().getPluginManager().getPlugin("WorldGuard");
            RegionManager regionmanager = worldguard.getRegionManager(player.getWorld());
            // The id keeps the name's case and uses count + 1, so Steve's first region is
            // "SelfMadeRegion_Steve_1". The new region isn't added yet, so only existing regions
            // take part in the overlap check.
            ProtectedCuboidRegion protectedRegion = new ProtectedCuboidRegion("SelfMadeRegion_" + player.getName() + "_" + (count + 1),
                new BlockVector(region.getMinX(), region.getMinY(), region.getMinZ()),
                new BlockVector(region.getMaxX(), region.getMaxY(), region.getMaxZ()));
            // Overlapping regions the player owns are allowed, so a player can buy again over
            // their own land.
            if (regionmanager.overlapsUnownedRegion(protectedRegion, worldguard.wrapPlayer(player))) {
                Helper.sendMessage(sender, Constants.MarkOtherRegion);
                return true;
            }

            // The price is per square block of the X by Z area.
            double price = Configuration.PricePerSquareBlock.get(group).get(world) * region.area();
            // Nothing is withdrawn until the account and balance checks pass, and each refusal
            // keeps the session open for another try. For example, corners 0,0 and 9,9 at 2.5 cost
            // 2.5 × 100 = 250.
            if (!Vault.economy.hasAccount(player.getName())) {
                Helper.sendMessage(sender, Constants.NoEconomyAccount);
                return true;
            }
            if (!Vault.economy.has(player.getName(), price)) {
                Helper.sendMessage(sender, Constants.NotEnoughMoney);
                return true;
            }
            if (!Vault.economy.withdrawPlayer(player.getName(), price).transactionSuccess()) {
                Helper.sendMessage(sender, Constants.NotAbleToBuy);
                return true;
            }

            // The owner is added before the region is stored, so the saved file lists the player.
            protectedRegion.getOwners().addPlayer(player.getName());
            regionmanager.addRegion(protectedRegion);
            try {
                regionmanager.save();
                Helper.sendMessage(sender, Constants.RegionCreated);
            } catch (Exception ex) {
                Helper.error(ex, this.plugin, sender, false);
            }
            // The count rises and the session ends even if saving threw, because the region is
            // already in the manager. onDisable persists the new count.
            Configuration.regions.put(path, count + 1);
            leaveSelectionMode(player, path);
            return true;
        }

        if (args[0].equalsIgnoreCase("leave")) {
            if (!Configuration.players.contains(path)) {
                Helper.sendMessage(sender, Constants.ExecutePlotStartCommandFirst);
                return true;
            }
            leaveSelectionMode(player, path);
            Helper.sendMessage(sender, Constants.InfoSelectionModeLeft);
            return true;
        }

        Helper.sendMessage(sender, Constants.UnknownArguments);
        return true;
    }

    /** Ends the session: the inventory back, flight taken away, the session's entries removed. */
    private void leaveSelectionMode(Player player, String path) {
        // Every caller has already checked that path is in Configuration.players, and start stores
        // the inventory before adding the path there.
        player.getInventory().setContents(Configuration.inventorys.remove(path));
        Helper.disableFlying(player);
        Helper.removeUnusedPath(path);
    }
}
