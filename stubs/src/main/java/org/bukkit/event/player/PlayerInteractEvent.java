// Stand-in written for this project, not the real Bukkit API: a player clicks a block or the air with what is in his hand.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent {
    private final Player player;
    private final Action action;
    private final ItemStack item;
    private final Block clickedBlock;

    public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clickedBlock) {
        this.player = player;
        this.action = action;
        this.item = item;
        this.clickedBlock = clickedBlock;
    }

    public Player getPlayer() {
        return player;
    }

    public Action getAction() {
        return action;
    }

    public Material getMaterial() {
        return item == null ? Material.AIR : item.getType();
    }

    public boolean hasBlock() {
        return clickedBlock != null;
    }

    public Block getClickedBlock() {
        return clickedBlock;
    }
}
