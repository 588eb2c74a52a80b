// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {
	/** The loaded plug-in of that name, or null. */
	JavaPlugin getPlugin(String name);
}
