// Stand-in for Bukkit's ChatColor: only the members that the plug-in calls.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
	public static final String RED = "\u00a7c", GREEN = "\u00a7a";

	/** Turns altColorChar into '\u00a7' where it stands right before a colour or format code. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
				.matcher(text).replaceAll(match -> "\u00a7" + match.group(1).toLowerCase());
	}
}
