/*
 * Handles the /coins command for players: showing a balance, adding coins to an online player,
 * withdrawing coins as items, reloading both configurations and printing help. Balances live in
 * the plugin config under "<uuid>.coins" and are saved right after each change. Withdraw builds
 * the coin item from the material, name, lore and data cached in Main, which PlayerListener
 * compares against when a coin is redeemed. Senders that are not players get no reply, and the
 * method returns true.
 */
package me.telnelor.coins;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Only players are served, because every branch needs a UUID and an inventory; console
		// senders fall to the final else and nothing happens.
		if (cmd.getName().equalsIgnoreCase("coins") && sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length == 0) {
				// On first use a zero balance is written and saved, so the getInt below reads a
				// stored entry.
				if (!Main.plugin.getConfig().isSet(
						player.getUniqueId().toString())) {
					Main.plugin.getConfig()
							.set(player.getUniqueId().toString() + ".coins", 0);
					Main.plugin.saveConfig();
				}
				int bal = Main.plugin.getConfig().getInt(
						player.getUniqueId().toString() + ".coins");
				player.sendMessage("§7[§eCoins§7] §aYou have " + bal + " Coins");
			} else if (args[0].equalsIgnoreCase("add")) {
				if (player.hasPermission("coins.add")) {
					// Add needs both a target and an amount, so one or two arguments only print
					// the usage.
					if (args.length == 1 || args.length == 2) {
						player.sendMessage("§7[§eCoins§7] §cCorrect usage: /coins add <player> <amount>");
						return true;
					} else if (args.length > 2) {
						// getPlayer only resolves online players, which is why a null here is
						// reported as an offline user.
						Player addto = Main.plugin.getServer().getPlayer(
								args[1]);
						if (addto != null) {
							String uuid = addto.getUniqueId().toString();
							int amount;
							try {
								amount = Integer.valueOf(args[2]);
							} catch (NumberFormatException e) {
								player.sendMessage("§7[§eCoins§7] §cThe input \""
										+ args[2]
										+ "\" is not a valid integer");
								return true;
							}
							// The target is told about the gift before the balance is written.
							addto.sendMessage("§7[§eCoins§7] §aYou have been given "
									+ amount + " Coins");
							// An existing balance is increased by the amount, and a missing one
							// starts at the amount. Either way the config is saved at once.
							if (Main.plugin.getConfig().isSet(
									uuid + ".coins")) {
								Main.plugin.getConfig().set(
										uuid + ".coins",
										Main.plugin
												.getConfig()
												.getInt(uuid
														+ ".coins")
												+ amount);

								Main.plugin.saveConfig();
							} else {
								Main.plugin.getConfig().set(
										uuid + ".coins", amount);
								Main.plugin.saveConfig();
							}
						} else {
							player.sendMessage("§7[§eCoins§7] §cCannot edit balance of offline user");
						}
					}
				} else {
					player.sendMessage("§7[§eCoins§7] §cYou need the permission coins.add to use that");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("withdraw")) {
				if (args.length == 1) {
					player.sendMessage("§7[§eCoins§7] §cCorrect usage: /coins withdraw <amount>");
					return true;
				} else if (args.length > 1) {
					String uuid = player.getUniqueId().toString();
					int amount;
					try {
						amount = Integer.valueOf(args[1]);
					} catch (NumberFormatException e) {
						player.sendMessage("§7[§eCoins§7] §cThe input \""
								+ args[1] + "\" is not a valid integer");
						return true;
					}
					// A player with no section at all counts as having zero coins: the section is
					// created and the request refused.
					if (Main.plugin.getConfig().isSet(uuid)) {
						int curr = Main.plugin.getConfig().getInt(
								uuid + ".coins");
						// The amount must lie between zero and the current balance, so a balance
						// of 10 refuses 12 and refuses -1.
						if (curr >= amount && amount >= 0) {
							ItemStack coins = new ItemStack(
									Main.plugin.material, amount);
							ItemMeta coinsmeta = coins.getItemMeta();
							coinsmeta.setDisplayName(Main.plugin.name);
							coinsmeta.setLore(Main.plugin.lore);
							// The configured data value is set as durability so the item matches
							// the chosen variant of the material.
							coins.setDurability((short) Main.plugin.data);
							coins.setItemMeta(coinsmeta);
							// addItem returns the stacks that did not fit, and their sizes come
							// off amount so only delivered coins are charged. For example,
							// withdrawing 64 with room for 40 leaves 24, so amount becomes 40, the
							// balance drops by 40 and the message says 40.
							for (ItemStack left : player.getInventory().addItem(coins).values()) {
								amount -= left.getAmount();
							}
							Main.plugin.getConfig().set(
									uuid + ".coins",
									Main.plugin.getConfig().getInt(
											uuid + ".coins")
											- amount);
							Main.plugin.saveConfig();
							player.sendMessage("§7[§eCoins§7] §aYou have withdrawn "
									+ amount + " Coins");
							return true;
						} else {
							player.sendMessage("§7[§eCoins§7] §cYou do not have enough Coins for that");
							return true;
						}
					} else {
						Main.plugin.getConfig().set(uuid + ".coins", 0);
						Main.plugin.saveConfig();
						player.sendMessage("§7[§eCoins§7] §cYou do not have enough Coins for that");
						return true;
					}
				}
			} else if (args[0].equalsIgnoreCase("reload")){
				if(player.hasPermission("coins.reload")) {
					// reloadConfig refreshes balances and yaml.load refreshes coins.yml. loadVars
					// must run after both so the cached item values follow the new file.
					Main.plugin.reloadConfig();
					try {
						// If coins.yml fails to load, balances are already reloaded but the cached
						// item values stay as they were, because loadVars is skipped.
						Main.yaml.load(Main.coinsFile);
					} catch (IOException | InvalidConfigurationException e) {
						player.sendMessage("§7[§eCoins§7] §cCould not reload coins.yml");
						return true;
					}
					Main.plugin.loadVars();
					player.sendMessage("§7[§eCoins§7] §aThe configurations have been reloaded");
				}else {
					player.sendMessage("§7[§eCoins§7] §cYou need the permission coins.reload to use that");
				}
			} else if (args[0].equalsIgnoreCase("help")) {
				player.sendMessage("§7---------- §eCoins Help §7----------");
				player.sendMessage("§9/coins §7add <player> <amount> §9- Add coins to a player");
				player.sendMessage("§9/coins §7withdraw <amount> §9- Withdraw coins into your hand");
				player.sendMessage("§9/coins §7reload §9- Reload both configurations");
			} else {
				player.sendMessage("§7[§eCoins§7] §cInvalid sub-command, use /coins help for help");
			}
			// Every handled sub-command returns true, so the server never prints the command's
			// usage text.
			return true;
		} else {
			return true;
		}
	}
}
