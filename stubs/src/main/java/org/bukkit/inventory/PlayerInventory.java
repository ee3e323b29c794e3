package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;

// Stand-in for the Bukkit API: the stacks a player holds.
public class PlayerInventory extends ArrayList<ItemStack> {

	public void addItem(ItemStack... items) {
		addAll(Arrays.asList(items));
	}
}
