package org.bukkit;

// Stand-in for the Bukkit API.
public enum Material {
	DOUBLE_PLANT, GOLD_NUGGET;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
