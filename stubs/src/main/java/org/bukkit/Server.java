// Stand-in for a Bukkit server: loads the plug-ins and runs their commands from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	/** The plug-in of each command, by the command's name in lower case. */
	private final Map<String, JavaPlugin> commands = new HashMap<>();

	public static void main(String[] args) throws Exception {
		new Server(new File(".")).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Loads the jars in folder/plugins and every plugin.yml on the class path, then enables them. */
	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception {
		File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		URL[] urls = new URL[jars == null ? 0 : jars.length];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = jars[i].toURI().toURL();
		}
		ClassLoader loader = new URLClassLoader(urls, Server.class.getClassLoader());
		for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
			Map<String, Object> yaml;
			try (InputStream in = url.openStream()) {
				yaml = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yaml.get("main")).getDeclaredConstructor().newInstance();
			PluginDescriptionFile description = new PluginDescriptionFile(yaml);
			plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
			plugins.put(description.getName(), plugin);
			((Map<String, Object>) yaml.get("commands")).keySet().forEach(name -> commands.put(name.toLowerCase(), plugin));
		}
		plugins.values().forEach(JavaPlugin::onEnable);
	}

	public PluginManager getPluginManager() {
		return plugins::get;
	}

	/** Runs each line until "stop" or the end of input, then disables every plug-in. */
	public void run(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			dispatch(line);
		}
		plugins.values().forEach(JavaPlugin::onDisable);
	}

	/** Runs "command args" as the console, or "@name command args" as a player without permissions. */
	public void dispatch(String line) {
		CommandSender sender = System.out::println;
		if (line.startsWith("@")) {
			String name = line.substring(1).split(" ")[0];
			line = line.substring(name.length() + 1);
			sender = new Player() {
				public String getName() {
					return name;
				}

				public void sendMessage(String message) {
					System.out.println("[" + name + "] " + message);
				}

				public boolean hasPermission(String permission) {
					return false;
				}
			};
		}
		String[] words = line.trim().split(" +");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
