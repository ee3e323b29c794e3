package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

// Stand-in for the Bukkit API.
public abstract class JavaPlugin {

	private Server server;
	private File configFile;
	private Map<String, Command> commands;
	private YamlConfiguration config;

	public void init(Server server, String name, Map<String, Command> commands) {
		this.server = server;
		this.configFile = new File("plugins/" + name + "/config.yml");
		this.commands = commands;
	}

	public abstract void onEnable();

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// Loads the file only; Bukkit's reloadConfig also sets the bundled config.yml as defaults.
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// Bukkit logs a failed save instead of throwing.
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			if (!configFile.exists()) {
				configFile.getParentFile().mkdirs();
				Files.copy(in, configFile.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
