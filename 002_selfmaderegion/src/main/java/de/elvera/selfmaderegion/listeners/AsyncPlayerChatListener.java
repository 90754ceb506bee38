package de.elvera.selfmaderegion.listeners;

import de.elvera.selfmaderegion.Configuration;
import de.elvera.selfmaderegion.Helper;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

/**
 * Listener for chat events. When the region count prefix is enabled, it puts the prefix, with
 * %regions% replaced by the player's region count in his world, in front of the chat line.
 */
public class AsyncPlayerChatListener implements Listener {

	private Plugin plugin;
	
	public AsyncPlayerChatListener(Plugin plugin) {
		this.plugin = plugin;
	} 
	
	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
		if(!Configuration.PrefixEnabled) return;
		Player player = event.getPlayer();
		String path = player.getName().toLowerCase() + "|" + player.getWorld().getName().toLowerCase();
		event.setFormat(Configuration.Prefix.replace("%regions%", String.valueOf(Helper.loadRegions(path, this.plugin))) + event.getFormat());
	}
	
}
