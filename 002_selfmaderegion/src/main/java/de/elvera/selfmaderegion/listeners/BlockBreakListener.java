/*
 * Stops every block break by a player who is in selection mode in the world he is standing in, and
 * tells him why.
 */
package de.elvera.selfmaderegion.listeners;

import de.elvera.selfmaderegion.Configuration;
import de.elvera.selfmaderegion.Constants;
import de.elvera.selfmaderegion.Helper;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {
	
	@EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
    	
    	Player player = event.getPlayer();
    	if(player == null) return;
    	
    	// Keys take the form lowercase name, a bar, then lowercase world name, for example
    	// steve|world.
    	if(!Configuration.players.contains(player.getName().toLowerCase() + "|" + player.getWorld().getName().toLowerCase())) return;
		
    	Helper.sendMessage(player, Constants.NotAllowedToBreakBlock);
    	
    	event.setCancelled(true);

    }
	
}
