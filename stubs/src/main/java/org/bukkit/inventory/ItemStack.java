package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

// Stand-in for the Bukkit API.
public class ItemStack {

	private final Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public boolean hasItemMeta() {
		// Any set meta counts, even an empty one; Bukkit treats empty meta as none.
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public String toString() {
		return amount + " " + type + ":" + durability + " " + getItemMeta().getDisplayName() + " " + getItemMeta().getLore();
	}
}
