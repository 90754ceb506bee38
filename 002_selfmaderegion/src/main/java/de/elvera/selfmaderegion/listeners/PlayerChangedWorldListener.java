/*
 * Sets a player's flight when he moves to another world: selection mode in the new world, or
 * creative mode, grants flight, and leaving a world where he was selecting takes it away.
 */
package de.elvera.selfmaderegion.listeners;

import de.elvera.selfmaderegion.Configuration;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.plugin.Plugin;

public class PlayerChangedWorldListener implements Listener{

	Plugin plugin;
	
	public PlayerChangedWorldListener(Plugin plugin) {
		this.plugin = plugin;
	}
	
    @EventHandler
    public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
    	
    	Player player = event.getPlayer();
    	
    	String name = player.getName().toLowerCase() + "|";
    	
    	// Example: a survival player selecting in world but not in nether loses flight when going
    	// from world to nether; going back turns it on again.
    	if(!Configuration.players.contains(name + player.getWorld().getName().toLowerCase()) && player.getGameMode() != GameMode.CREATIVE) {

    		// if the player was in selection mode in the previous world then take away flight
    		if(Configuration.players.contains(name + event.getFrom().getName().toLowerCase()) && player.getAllowFlight()) {
    			player.setAllowFlight(false);
    		}
    		
    		return; 
    		
    	}

    	if(!player.getAllowFlight()) player.setAllowFlight(true);

    }

}
