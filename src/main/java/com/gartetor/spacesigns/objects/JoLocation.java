/*
 * Holds a block position as the world's name plus whole-block x, y and z, copied from a Location
 * when built. Two positions are equal, with equal hashes, exactly when all four values match, and
 * the class can be serialized.
 */
package com.gartetor.spacesigns.objects;

import java.io.Serializable;
import java.util.Objects;

import org.bukkit.Location;

public class JoLocation implements Serializable {

	private static final long serialVersionUID = 1L;
	private String world;
	private int x;
	private int y;
	private int z;
	public JoLocation(Location loc) {
		this.world = loc.getWorld().getName();
		this.x = loc.getBlockX();
		this.y = loc.getBlockY();
		this.z = loc.getBlockZ();
	}
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof JoLocation)) {
			return false;
		}
		JoLocation l = (JoLocation) o;
		return world.equals(l.world) && x == l.x && y == l.y && z == l.z;
	}
	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}
	
}
