// Stand-in written for this project, not the real Vault: what is known of an item.
package net.milkbowl.vault.item;

import org.bukkit.Material;

public class ItemInfo {
    private final Material type;

    public ItemInfo(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
