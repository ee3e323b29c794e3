package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for a Minecraft server: plays the plug-ins in plugins/ from the console.
public class Server {

	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		new File("plugins").mkdirs();
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			server.run(console.nextLine());
		}
	}

	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString(), new Command(name.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString())
				.getDeclaredConstructor().newInstance();
		plugin.init(this, description.get("name").toString(), commands);
		plugin.onEnable();
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		Player player = players.get(words[0]);
		if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
		} else if (words[1].startsWith("/")) {
			commands.get(words[1].substring(1)).execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (words[1].equals("click")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2])));
		} else if (words[1].equals("inventory")) {
			for (ItemStack stack : player.getInventory()) {
				if (stack.getAmount() > 0) {
					System.out.println(stack);
				}
			}
		}
	}

	public Player getPlayer(String name) {
		// The lookup is exact and case-sensitive; Bukkit's getPlayer also matches a
		// case-insensitive name prefix.
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
