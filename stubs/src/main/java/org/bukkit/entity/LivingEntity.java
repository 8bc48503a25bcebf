// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	private final List<PotionEffect> effects = new ArrayList<>();
	private Player killer;

	public LivingEntity(EntityType type) {
		super(type);
	}

	/**
	 * Keeps every effect with no expiry, where Bukkit effects run out.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	public List<PotionEffect> getActivePotionEffects() { return effects; }
	public Player getKiller() { return killer; }
	public void setKiller(Player killer) { this.killer = killer; }
}
