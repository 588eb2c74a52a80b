/*
 * Answers PlaceholderAPI requests such as %sl_discord% with link and prefix text from the owning
 * plugin's config, or the requesting player's name.
 */
package me.number3504.serverlinks;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ServerLinksPAPI extends PlaceholderExpansion {
	/**
	 * Must be assigned before any request, because every config lookup goes through it.
	 */
	public ServerLinksMain ourPlugin;
	public ServerLinksPAPI papi;
	
	@Override
	public String getIdentifier() {
		return "sl";
	}
	
	@Override
	public String getPlugin() {
		return null;
	}
	
	@Override
	public String getAuthor() {
		return "ExampleAuthor";
	}
	
	@Override
	public String getVersion() {
		return "1.0";
	}
	
	@Override
	public String onPlaceholderRequest(Player p, String identifier) {
		// Requests without a player return an empty string.
		if (p == null) {
			return "";
		}
		if (identifier.equals("discord")) {
			// Turns '&' codes into color codes, e.g. "&9" into blue.
			return ChatColor.translateAlternateColorCodes('&', ourPlugin.getConfig().getString("links.discord"));
		}
		if (identifier.equals("youtube")) {
			return ChatColor.translateAlternateColorCodes('&', ourPlugin.getConfig().getString("links.youtube"));
		}
		if (identifier.equals("prefix")) {
			return ourPlugin.getConfig().getString("plugin.prefix");
		}
		// Only "name" ignores case.
		if (identifier.equalsIgnoreCase("name")) {
			return p.getName();
		}
		return null;
	}
}
