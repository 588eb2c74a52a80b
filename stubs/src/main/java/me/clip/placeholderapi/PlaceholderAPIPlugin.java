// Stand-in for the PlaceholderAPI plug-in: "papi parse <text>" resolves the registered placeholders.
package me.clip.placeholderapi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
	public static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();

	/** A null answer, or no expansion of that identifier, leaves the placeholder as typed. */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0 || !args[0].equalsIgnoreCase("parse")) {
			return false;
		}
		Player player = sender instanceof Player ? (Player) sender : null;
		String text = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
		sender.sendMessage(Pattern.compile("%([^%_]+)_([^%]+)%").matcher(text).replaceAll(match -> {
			PlaceholderExpansion expansion = EXPANSIONS.get(match.group(1));
			String value = expansion == null ? null : expansion.onPlaceholderRequest(player, match.group(2));
			return Matcher.quoteReplacement(value == null ? match.group() : value);
		}));
		return true;
	}
}
