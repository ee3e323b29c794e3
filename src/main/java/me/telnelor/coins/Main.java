/*
 * Plugin entry point: onEnable stores the static instance that Commands and PlayerListener read,
 * registers both, writes the default config, creates coins.yml with default coin settings if
 * absent, and then caches those settings. The plugin config holds balances and coins.yml describes
 * the coin item. loadVars turns the file values into the colored name, lore, material and data
 * used when building and recognising coins.
 */
package me.telnelor.coins;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	static Main plugin;

	List<String> lore;
	String name;
	Material material;
	int data;

	/**
	 * The path is relative to the server's working directory, and yaml is loaded when the class
	 * initialises, before onEnable, so it starts empty if the file is missing.
	 */
	static File coinsFile = new File("plugins/Coins/coins.yml");
	static YamlConfiguration yaml = YamlConfiguration.loadConfiguration(coinsFile);

	List<String> defaultLore = new ArrayList<String>();

	@Override
	public void onEnable() {
		plugin = this;
		this.getCommand("coins").setExecutor(new Commands());
		this.getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		this.saveDefaultConfig();
		
		defaultLore.add("&7Right click to claim");
		
		// Defaults are written only when the file is missing, so existing settings are kept. The
		// save below runs in both cases, and any IOException from it is ignored.
		if (!coinsFile.exists()) {
			yaml.createSection("Coin.item");
			yaml.createSection("Coin.data");
			yaml.createSection("Coin.name");
			yaml.createSection("Coin.lore");
			yaml.set("Coin.item", "double_plant");
			yaml.set("Coin.data", 0);
			yaml.set("Coin.name", "&7Coin");
			yaml.set("Coin.lore", defaultLore);
		}
		
		try {
			yaml.save(coinsFile);
		} catch (IOException e) {
		}
		
		// Loaded after the defaults so a first start has values to read
		this.loadVars();
	}

	public void loadVars() {
		this.lore = LoreHandler.colorLore(yaml.getStringList("Coin.lore"));
		this.name = ChatColor.translateAlternateColorCodes('&',
				yaml.getString("Coin.name"));
		// The name is upper-cased before lookup, so "double_plant" becomes "DOUBLE_PLANT". An
		// unknown name gives a null material.
		this.material = Material.getMaterial(yaml.getString("Coin.item")
				.toUpperCase());
		this.data = yaml.getInt("Coin.data");

	}
}
