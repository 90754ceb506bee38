/*
 * Records selection corners for players in selection mode who click a block with the wand in hand.
 * A left click stores pt1 and a right click stores pt2, each as an x, y, z list under the same
 * path key that /plot uses. A new click replaces the earlier point, and /plot ready reads both.
 * Players not in selection mode are ignored.
 */
package de.elvera.selfmaderegion.listeners;

import de.elvera.selfmaderegion.Configuration;
import de.elvera.selfmaderegion.Helper;

import java.util.ArrayList;

import net.milkbowl.vault.item.Items;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.plugin.Plugin;

public class PlayerInteractEvent implements Listener
{

	Plugin plugin;
	public PlayerInteractEvent(Plugin plugin)
	{
		this.plugin = plugin;		
	}
	
	@EventHandler
	public void onPlayerInteract(org.bukkit.event.player.PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		String playerName = player.getName();
		String worldName = player.getWorld().getName();
		String click;
		String path = playerName.toLowerCase() + "|" + worldName.toLowerCase();
		if(!Configuration.players.contains(path))
			return;
		// event.getMaterial is the item in hand, compared with the configured wand's material.
		if(event.getMaterial() == Items.itemById(Configuration.Wand).getType())
		{
			// RIGHT_CLICK_BLOCK directly follows LEFT_CLICK_BLOCK in the Action enum
			if (event.getAction().compareTo(Action.LEFT_CLICK_BLOCK)==1)
				click = "B";
			else
				click = "A";
			// Clicks in the air carry no block, and stepping on a block is no click, so nothing is
			// stored for them.
			if(!event.hasBlock() || event.getAction() == Action.PHYSICAL)
				return;
			int x = event.getClickedBlock().getX();
			int y = event.getClickedBlock().getY();
			int z = event.getClickedBlock().getZ();
			String msg = "Position " + click + " set to: " + x + ", " + y + ", " + z;
			// The A/B labels become 1/2 only for display, e.g. "Position 2 set to: 10, 64, -3";
			// the coordinates hold no letters.
			Helper.sendMessage(event.getPlayer(), msg.replaceAll("A","1").replaceAll("B", "2"));
			// A fresh list each click, so a stored point is never changed by a later one.
			ArrayList<Integer> pt = new ArrayList<Integer>();
			pt.add(x); pt.add(y); pt.add(z);
			if(click.equals("A"))
				Configuration.pt1.put(path, pt);
			else
				Configuration.pt2.put(path, pt);
		}
	}
}
