// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory {
	private final String owner;
	private ItemStack lastAdded;

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public ItemStack getLastAdded() { return lastAdded; }

	/**
	 * Keeps only the last item and returns no leftovers, unlike Bukkit.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			System.out.println(owner + " gets " + item);
			lastAdded = item;
		}
	}
}
