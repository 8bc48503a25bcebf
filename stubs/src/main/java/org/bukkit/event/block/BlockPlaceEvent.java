// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Carries only the block, the player and the held item of Bukkit's fuller event.
 */
public class BlockPlaceEvent extends BlockEvent {
	private final ItemStack itemInHand;

	public BlockPlaceEvent(Block block, Player player, ItemStack itemInHand) {
		super(block, player);
		this.itemInHand = itemInHand;
	}

	public ItemStack getItemInHand() { return itemInHand; }
}
