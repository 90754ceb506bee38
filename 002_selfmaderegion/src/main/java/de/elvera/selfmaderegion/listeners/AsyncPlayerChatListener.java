package de.elvera.selfmaderegion.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

/**
 * Listener for chat events. Its handler takes no action on the event.
 */
public class AsyncPlayerChatListener implements Listener {

	private Plugin plugin;
	
	public AsyncPlayerChatListener(Plugin plugin) {
		this.plugin = plugin;
	} 
	
	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
		
	}
	
}
