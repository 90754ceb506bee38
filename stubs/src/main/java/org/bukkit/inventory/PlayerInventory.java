// Stand-in written for this project, not the real Bukkit API: a player's 36 slots; the first is the one in his hand.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private ItemStack[] contents = new ItemStack[36];

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        contents = Arrays.copyOf(items, 36);
    }

    public void clear() {
        Arrays.fill(contents, null);
    }

    public ItemStack getItemInHand() {
        return contents[0];
    }

    public void setItemInHand(ItemStack item) {
        contents[0] = item;
    }

    public void addItem(ItemStack item) {
        int slot = Arrays.asList(contents).indexOf(null);
        if (slot >= 0) contents[slot] = item;
    }
}
