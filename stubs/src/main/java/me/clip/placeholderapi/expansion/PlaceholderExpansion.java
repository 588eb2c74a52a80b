// Stand-in for PlaceholderAPI's PlaceholderExpansion: only the members that the plug-in calls.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
	public abstract String getIdentifier();

	public abstract String getPlugin();

	public abstract String getAuthor();

	public abstract String getVersion();

	/** The value of %identifier_params% for the player (null from the console), or null if unknown. */
	public abstract String onPlaceholderRequest(Player player, String params);

	/** Hands this expansion to the stand-in PlaceholderAPI under its identifier. */
	public boolean register() {
		PlaceholderAPIPlugin.EXPANSIONS.put(getIdentifier(), this);
		return true;
	}
}
