// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

public class Entity {
	private final UUID uniqueId = UUID.randomUUID();
	private final EntityType type;
	private String customName;

	public Entity(EntityType type) {
		this.type = type;
	}

	public UUID getUniqueId() { return uniqueId; }
	public EntityType getType() { return type; }
	public String getCustomName() { return customName; }
	public void setCustomName(String name) { this.customName = name; }
	/**
	 * Does nothing here; in Bukkit it shows the name above the entity.
	 */
	public void setCustomNameVisible(boolean visible) { }
}
