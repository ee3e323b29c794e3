package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

// Stand-in for the Bukkit API.
public class PlayerInteractEvent {

	private final Player player;
	private final Action action;
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Action action) {
		this.player = player;
		this.action = action;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	public ItemStack getItem() {
		// Read from the player at call time; Bukkit keeps the item given when the event was made.
		return player.getItemInHand();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
