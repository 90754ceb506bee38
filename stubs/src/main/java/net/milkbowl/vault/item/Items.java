// Stand-in written for this project, not the real Vault: items by their numeric id.
package net.milkbowl.vault.item;

import org.bukkit.Material;

public class Items {
    public static ItemInfo itemById(int id) {
        for (Material material : Material.values()) if (material.getId() == id) return new ItemInfo(material);
        return null;
    }
}
