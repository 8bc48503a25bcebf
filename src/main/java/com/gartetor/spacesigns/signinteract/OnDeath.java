/*
 * Runs a boss mob's stored console commands when that mob dies. %player% is replaced with the
 * killer's name.
 */
package com.gartetor.spacesigns.signinteract;

import com.gartetor.spacesigns.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class OnDeath implements Listener {

	private Main plugin;
	public OnDeath(Main instance) {
		this.plugin = instance;
	}
	
	@EventHandler
	public void onDeath(EntityDeathEvent e) {
		if (plugin.getEntDeathCommands().containsKey(e.getEntity().getUniqueId())) {
			// getKiller is null unless a player caused the death, so the commands run only for
			// player kills.
			if (e.getEntity().getKiller() != null) {
				for (String cmd : plugin.getEntDeathCommands().get(e.getEntity().getUniqueId())) {
					Bukkit.dispatchCommand(plugin.getServer().getConsoleSender(), cmd.replaceAll("%player%", e.getEntity().getKiller().getName()));
				}
			}
			// The entry is dropped either way, so a dead mob's UUID never lingers in the map.
			plugin.getEntDeathCommands().remove(e.getEntity().getUniqueId());
			return;
		}
	}
	
	
}
