// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	private LivingEntity lastSpawned;

	public World(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public LivingEntity getLastSpawned() { return lastSpawned; }

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(new Location(this, x, y, z)));
	}

	public Entity spawnEntity(Location location, EntityType type) {
		// Ignores the location and always makes a LivingEntity, where Bukkit spawns the entity
		// into the world.
		return lastSpawned = new LivingEntity(type);
	}
}
