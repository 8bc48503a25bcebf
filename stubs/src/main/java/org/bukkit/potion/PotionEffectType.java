// Stand-in for the Bukkit API.
package org.bukkit.potion;

public enum PotionEffectType {
	/**
	 * Only these five; Bukkit defines many more.
	 */
	SPEED, SLOW, INCREASE_DAMAGE, DAMAGE_RESISTANCE, REGENERATION;

	public static PotionEffectType getByName(String name) {
		for (PotionEffectType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
