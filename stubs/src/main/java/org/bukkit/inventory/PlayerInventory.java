package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;

// Stand-in for the Bukkit API: the stacks a player holds, in 36 slots.
public class PlayerInventory extends ArrayList<ItemStack> {

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		removeIf(stack -> stack.getAmount() == 0);
		for (int i = 0; i < items.length; i++) {
			// Each whole stack takes a new slot; Bukkit first fills matching stacks.
			if (size() < 36) {
				add(items[i]);
			} else {
				leftover.put(i, items[i]);
			}
		}
		return leftover;
	}
}
