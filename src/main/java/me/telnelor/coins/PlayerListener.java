/*
 * Redeems coin items. A right-click with a held item whose material, lore and display name all
 * equal the values cached in Main adds the stack size to the player's saved balance. It then
 * empties the stack and cancels the event. Durability is not compared.
 */
package me.telnelor.coins;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		// Any action whose name contains RIGHT, on air or on a block, counts.
		if (e.getAction().toString().contains("RIGHT")) {
			ItemStack hand = e.getItem();
			if (hand != null && hand.getType() == Main.plugin.material) {
				if (hand.hasItemMeta()) {
					// The lore must equal the cached colored lore exactly, so coins made before a
					// reload that changed the lore no longer match.
					if (Main.plugin.lore.equals(hand.getItemMeta().getLore())) {
						if (Main.plugin.name
								.equals(hand.getItemMeta().getDisplayName())) {
							int amount = hand.getAmount();
							String uuid = e.getPlayer().getUniqueId().toString();
							if (Main.plugin.getConfig().isSet(uuid + ".coins")) {
								Main.plugin.getConfig()
										.set(uuid + ".coins",
												Main.plugin.getConfig().getInt(
														uuid + ".coins")
														+ amount);

							} else {
								Main.plugin.getConfig().set(uuid + ".coins",
										amount);
							}
							Main.plugin.saveConfig();
							e.getPlayer().sendMessage(
									"§7[§eCoins§7] §aYou have added " + amount
											+ " Coins");
							// Emptying the stack removes the redeemed coins, and cancelling stops
							// the normal use of the held item.
							hand.setAmount(0);
							e.setCancelled(true);
						}
					}
				}
			}
		}
	}
}
