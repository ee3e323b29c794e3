/*
 * Drives the coins plug-in through the console-driven Server. Each test deletes both YAML files,
 * then starts a fresh server that enables the plug-in and joins Steve, who holds coins.add and
 * coins.reload, and Alex, who holds no permissions. Tests then type console lines and check the
 * newest chat line, the stored balance or the inventory. restart() builds a new Server over the
 * same files on disk, so anything checked after it must have been persisted. Balances are read
 * straight from Main.plugin's in-memory config under the player's UUID.
 */
package me.telnelor.coins;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;
import org.junit.Test;

public class CoinsTest {

	static final String PREFIX = "§7[§eCoins§7] ";
	static final String REFUSED = "§cYou do not have enough Coins for that";
	/**
	 * This relative path matches the one JavaPlugin.init builds from the plug-in name, so it is
	 * the file the plug-in saves to.
	 */
	static final File CONFIG = new File("plugins/Coins/config.yml");

	Server server;
	Player steve;
	Player alex;

	@Before
	public void start() throws Exception {
		// Both files are deleted first because saveDefaultConfig copies the bundled config only
		// when the file is absent; leftovers from an earlier test would otherwise survive.
		CONFIG.delete();
		Main.coinsFile.delete();
		restart();
	}

	void restart() throws Exception {
		server = new Server();
		server.load(getClass().getClassLoader());
		// The words after the name become the permission list, so Steve may add and reload while
		// Alex may do neither.
		server.run("join Steve coins.add coins.reload");
		server.run("join Alex");
		steve = server.getPlayer("Steve");
		alex = server.getPlayer("Alex");
	}

	void says(String line, Player player, String reply) throws Exception {
		server.run(line);
		// Only the newest message is compared, so this must directly follow the command whose
		// reply it checks.
		assertEquals(PREFIX + reply, player.messages.get(player.messages.size() - 1));
	}

	int balance() {
		// getInt yields 0 when the key is absent, so a missing entry and a zero balance look the
		// same here.
		return Main.plugin.getConfig().getInt(alex.getUniqueId() + ".coins");
	}

	@Test
	public void startWritesDefaultsAndLoadsTheCoin() throws Exception {
		assertTrue(CONFIG.exists());
		assertEquals("Coin:\n  item: double_plant\n  data: 0\n  name: '&7Coin'\n  lore: ['&7Right click to claim']\n",
				Files.readString(Main.coinsFile.toPath()));
		assertEquals("DOUBLE_PLANT §7Coin [§7Right click to claim]",
				Main.plugin.material + " " + Main.plugin.name + " " + Main.plugin.lore);
	}

	@Test
	public void balanceIsWrittenAndSurvivesARestart() throws Exception {
		says("Alex /coins", alex, "§aYou have 0 Coins");
		// A bare balance query already saves a zero entry; the default YAML dump writes the nested
		// map in flow style, hence "{coins: 0}".
		assertTrue(Files.readString(CONFIG.toPath()).contains(alex.getUniqueId() + ": {coins: 0}"));
		server.run("Steve /coins add Alex 12");
		restart();
		says("Alex /coins", alex, "§aYou have 12 Coins");
	}

	@Test
	public void addSetsThenAdds() throws Exception {
		says("Steve /coins add Alex 12", alex, "§aYou have been given 12 Coins");
		// The first add sets 12, and this one adds to it: 12 + 3 = 15.
		server.run("Steve /coins add Alex 3");
		assertEquals(15, balance());
	}

	@Test
	public void withdrawDeductsAndGivesCoins() throws Exception {
		server.run("Steve /coins add Alex 12");
		says("Alex /coins withdraw 5", alex, "§aYou have withdrawn 5 Coins");
		assertEquals(7, balance());
		assertEquals("[5 DOUBLE_PLANT:0 §7Coin [§7Right click to claim]]", alex.getInventory().toString());
		// The balance becomes 7 + 35 = 42. Then 35 one-coin stacks join the stack of 5 and fill
		// all 36 slots, leaving a balance of 7. The last withdrawal finds no room, reports 0 and
		// keeps the 7.
		server.run("Steve /coins add Alex 35");
		for (int i = 0; i < 35; i++) {
			server.run("Alex /coins withdraw 1");
		}
		says("Alex /coins withdraw 7", alex, "§aYou have withdrawn 0 Coins"); // a full inventory
		assertEquals(7, balance());
	}

	@Test
	public void rightClickRedeemsTheStack() throws Exception {
		server.run("Steve /coins add Alex 12");
		server.run("Alex /coins withdraw 5");
		PlayerInteractEvent click = new PlayerInteractEvent(alex, Action.RIGHT_CLICK_BLOCK);
		// The handler must cancel the event, put the 5 coins back (7 + 5 = 12) and empty the
		// stack. Once the stack is empty, getItemInHand finds no positive amount and returns null.
		// Index 2 is used because the given and withdrawn messages came first.
		server.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
		assertEquals(PREFIX + "§aYou have added 5 Coins", alex.messages.get(2));
		assertEquals(12, balance());
		assertNull(alex.getItemInHand());
	}

	@Test
	public void reloadRereadsBothFiles() throws Exception {
		// A zero balance is now held in memory, so the later 36 proves the reload replaced it with
		// the 40 written below.
		server.run("Alex /coins");
		Files.writeString(Main.coinsFile.toPath(), "Coin: {item: gold_nugget, data: 3, name: '&6Gold', lore: ['&6Shiny']}");
		Files.writeString(CONFIG.toPath(), alex.getUniqueId() + ": {coins: 40}");
		says("Steve /coins reload", steve, "§aThe configurations have been reloaded");
		// With the new values loaded, 40 - 4 = 36, and the withdrawn stack must use the rewritten
		// item, data, name and lore.
		server.run("Alex /coins withdraw 4");
		assertEquals(36, balance());
		assertEquals("4 GOLD_NUGGET:3 §6Gold [§6Shiny]", alex.getItemInHand().toString());
		restart(); // an existing coins.yml keeps its values
		assertEquals("§6Gold", Main.plugin.name);
	}

	@Test
	public void helpPrintsFourLines() throws Exception {
		server.run("Alex /coins help");
		// Index 3 is the fourth help line; Alex holds no permissions, so help must need none.
		assertEquals("§9/coins §7reload §9- Reload both configurations", alex.messages.get(3));
	}

	@Test
	public void colorLoreChangesInPlace() {
		// The same strings come as a List, an ArrayList and an array. Each overload must translate
		// the & codes in place and return the very object it was given.
		List<String> list = new ArrayList<>(Arrays.asList("&7a", "&eb"));
		ArrayList<String> arrayList = new ArrayList<>(list);
		String[] array = { "&7a", "&eb" };
		assertSame(list, LoreHandler.colorLore(list));
		assertSame(arrayList, LoreHandler.colorLore(arrayList));
		assertSame(array, LoreHandler.colorLore(array));
		assertEquals(Arrays.asList("§7a", "§eb"), list);
		assertEquals(list, arrayList);
		assertEquals(list, Arrays.asList(array));
	}

	@Test
	public void addRefusals() throws Exception {
		says("Alex /coins add Alex 5", alex, "§cYou need the permission coins.add to use that");
		says("Steve /coins add Alex", steve, "§cCorrect usage: /coins add <player> <amount>");
		says("Steve /coins add Alex x", steve, "§cThe input \"x\" is not a valid integer");
		says("Steve /coins add Bob 5", steve, "§cCannot edit balance of offline user");
		// None of the refused adds may create an entry for Alex, not even a zero one.
		assertFalse(Main.plugin.getConfig().isSet(alex.getUniqueId().toString()));
	}

	@Test
	public void withdrawRefusals() throws Exception {
		says("Alex /coins withdraw", alex, "§cCorrect usage: /coins withdraw <amount>");
		says("Alex /coins withdraw x", alex, "§cThe input \"x\" is not a valid integer");
		// A zero withdrawal is refused, yet the check below shows it still creates the balance
		// entry.
		says("Alex /coins withdraw 0", alex, REFUSED);
		assertTrue(Main.plugin.getConfig().isSet(alex.getUniqueId() + ".coins"));
		server.run("Steve /coins add Alex 3");
		// Amounts above the balance, zero or negative amounts are all refused, with nothing taken
		// and nothing given.
		says("Alex /coins withdraw 4", alex, REFUSED);
		says("Alex /coins withdraw -1", alex, REFUSED);
		assertEquals(3, balance());
		assertTrue(alex.getInventory().isEmpty());
	}

	@Test
	public void onlyARightClickWithACoinRedeems() throws Exception {
		server.run("Steve /coins add Alex 12");
		server.run("Alex /coins withdraw 5");
		// A left click must redeem nothing.
		server.run("Alex click LEFT_CLICK_AIR");
		ItemStack coins = alex.getItemInHand();
		// The empty meta drops the coin name and lore, so the right click must redeem nothing
		// either, leaving 7 and the 5 coins.
		coins.setItemMeta(new ItemMeta());
		server.run("Alex click RIGHT_CLICK_AIR");
		assertEquals(7, balance());
		assertEquals(5, coins.getAmount());
	}

	@Test
	public void otherRefusals() throws Exception {
		says("Alex /coins reload", alex, "§cYou need the permission coins.reload to use that");
		says("Alex /coins pay", alex, "§cInvalid sub-command, use /coins help for help");
		// The command is executed directly with a sender that fails the test on any message. Help
		// run by a sender that is not a Player must therefore send it nothing.
		Main.plugin.getCommand("coins").execute(new CommandSender() {
			public void sendMessage(String message) {
				fail(message);
			}

			public boolean hasPermission(String permission) {
				return true;
			}
		}, "coins", new String[] { "help" });
	}
}
