// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements OfflinePlayer, CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory;

	public Player(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
		this.inventory = new PlayerInventory(name);
	}

	public String getName() { return name; }
	public PlayerInventory getInventory() { return inventory; }

	/**
	 * Counts only names given at join; Bukkit also grants permission defaults and operator rights.
	 */
	public boolean hasPermission(String name) {
		if (name == null) {
			throw new IllegalArgumentException("no permission name");
		}
		return permissions.contains(name);
	}

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}
}
