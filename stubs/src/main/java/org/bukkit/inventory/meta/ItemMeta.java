/*
 * A plain class here, whereas Bukkit's ItemMeta is an interface.
 */
package org.bukkit.inventory.meta;

import java.util.List;

// Stand-in for the Bukkit API.
public class ItemMeta {

	private String displayName;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}
}
