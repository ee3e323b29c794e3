package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

// Stand-in for the Bukkit API.
public class Player implements CommandSender {

	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Returns the first stack with a positive amount, or null; Bukkit returns the held slot's
	 * stack, which is air when empty.
	 */
	public ItemStack getItemInHand() {
		for (ItemStack stack : inventory) {
			if (stack.getAmount() > 0) {
				return stack;
			}
		}
		return null;
	}
}
