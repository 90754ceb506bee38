/*
 * Turns wand clicks on blocks into region corners for a player in selection mode in his current
 * world. A click sets the minimum or maximum corner of a Region kept in Configuration.points under
 * the lowercase name|world key, and the region is made on the first click with the player's world.
 * The material held must match the type of the item whose id is Configuration.Wand.
 */
package de.elvera.selfmaderegion.listeners;

import de.elvera.selfmaderegion.Configuration;
import de.elvera.selfmaderegion.Helper;
import de.elvera.selfmaderegion.Region;

import net.milkbowl.vault.item.Items;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class PlayerInteractListener implements Listener {

	Plugin plugin;
	
	public PlayerInteractListener(Plugin plugin) {
		this.plugin = plugin;
	} 
	
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
    	
    	Player player = event.getPlayer();
    	String name = player.getName();
    	String world = player.getWorld().getName();

    	String path = name.toLowerCase() + "|" + world.toLowerCase();
    	
    	if(!Configuration.players.contains(path)) return;
    	
    	if(!event.hasBlock() || event.getAction() == Action.PHYSICAL) return;
    	
    	if(event.getMaterial() != Items.itemById(Configuration.Wand).getType()) return;

    	// Enum compareTo gives the ordinal difference, so every action except that one becomes A,
    	// the minimum corner.
    	String click;
    	
    	// the action right after LEFT_CLICK_BLOCK (a right click on a block) sets position 2
    	if(event.getAction().compareTo(Action.LEFT_CLICK_BLOCK) == 1) click = "B";
    	else click = "A";
    	
    	int x = event.getClickedBlock().getX();
    	int y = event.getClickedBlock().getY();
    	int z = event.getClickedBlock().getZ();

    	String msg = "Position " + click + " set to: " + x + ", " + y + ", " + z;
    	
        // A right click at 10, 64, -5 reads Position 2 set to: 10, 64, -5; the letter is swapped
        // for its digit.
        Helper.sendMessage(event.getPlayer(), msg.replaceAll("A", "1").replaceAll("B", "2"));		

		// The first click for a key makes its region, so the other corner stays at whatever Region
		// starts with until clicked.
		if(!Configuration.points.containsKey(path)) Configuration.points.put(path, new Region(event.getPlayer().getWorld()));
		
		Region region = Configuration.points.get(path);
		
		if(click.equals("A")) {
			region.setMinX(x);
			region.setMinY(y);
			region.setMinZ(z);
		} else {
			region.setMaxX(x);
			region.setMaxY(y);
			region.setMaxZ(z);
		}
		
		Configuration.points.put(path, region);
    	
    }
    
    
}
