package org.bukkit;

// Stand-in for the Bukkit API.
public class ChatColor {

	public static String translateAlternateColorCodes(char code, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(code, text);
	}
}
