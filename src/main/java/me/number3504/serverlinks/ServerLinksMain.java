/*
 * A Bukkit plugin that keeps four link strings (discord, youtube, forum, instagram) under the
 * "links." section of its config and lets players view them or change them through commands. On
 * enable, it writes any missing keys as empty strings, then registers a PlaceholderAPI hook if
 * that plugin is loaded. Every set command passes the same permission and argument checks, joins
 * its arguments into one string, stores it, saves, and then rereads the config from disk. The read
 * commands send the stored value back with '&' colour codes translated.
 */
package me.number3504.serverlinks;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerLinksMain extends JavaPlugin{

	public ServerLinksMain plugin;

	/**
	 * Defaults are written before the hook is registered, so all four keys are present in the
	 * config by the time the hook object exists.
	 */
	public void onEnable() {
		loadConfiguration();
		// The hook is built only when a plugin named PlaceholderAPI is loaded. The back-reference
		// is assigned before register() so the object already holds this instance when it
		// registers.
		if(getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
			ServerLinksPAPI papi = new ServerLinksPAPI();
			papi.ourPlugin = this;
			papi.register();
		}
		System.out.print("[Links] ServerLinks enabled!");
	}

	public void onDisable() {
		System.out.print("[Links] ServerLink disabled!");

	}

	/**
	 * addDefault together with copyDefaults(true) adds each key that is absent with an empty value
	 * and keeps any value already set. saveConfig then writes the merged result to disk.
	 */
	public void loadConfiguration(){

		String discord = "links.discord";
		String youtube = "links.youtube";
		String forum = "links.forum";
		String instagram = "links.instagram";


		getConfig().addDefault(discord, "");
		getConfig().addDefault(youtube, "");
		getConfig().addDefault(forum, "");
		getConfig().addDefault(instagram, "");
		getConfig().options().copyDefaults(true);

		saveConfig();
	}


	/**
	 * Branches are picked by command name, ignoring case. Each matched branch returns true, and
	 * only an unmatched name reaches the final false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("serverlinks")){
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Server running &3" + getDescription().getName()));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Plugin version &3" + getDescription().getVersion()));
			// getAuthors() returns a list, so it prints in list form, for example "[A, B]".
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Plugin made by &3" + getDescription().getAuthors()));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7To find plugin commands, do &3/linkshelp"));
			return true;
		} else if(cmd.getName().equalsIgnoreCase("setinstagram")){
			// The permission check comes before the argument check, so a sender without links.set
			// gets the permission message even with no arguments.
			if(!sender.hasPermission("links.set")){
				sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
				return true;
			}
			if(args.length == 0){
				sender.sendMessage(ChatColor.RED + "Please specify a message");
				return true;
			}
			// Each argument is followed by one space, so ["a","b"] becomes "a b " and a single
			// argument "x" becomes "x ", trailing space included.
			StringBuilder sb = new StringBuilder();
			for(int i = 0; i < args.length; i++){
				sb.append(args[i] + " ");
			}
			String link = sb.toString();
			// The raw string, '&' codes and all, is what gets stored. Codes are translated only
			// when the value is echoed or displayed.
			getConfig().set("links.instagram", link);
			saveConfig();
			sender.sendMessage(ChatColor.GREEN + "You set the instagram link to: " + ChatColor.translateAlternateColorCodes('&', link));
			// After saving, the config is reread from disk so the in-memory copy matches the file
			// that was just written.
			reloadConfig();
			return true;
		} else if(cmd.getName().equalsIgnoreCase("instagram")){
			// There is no permission check here; among the read commands, only discord checks
			// links.see.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("links.instagram")));
			return true;
		} else if(cmd.getName().equalsIgnoreCase("forumlink")){
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("links.forum")));
			return true;
		} else if(cmd.getName().equalsIgnoreCase("setforum")){
			if(!sender.hasPermission("links.set")){
				sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
				return true;
			}
			if(args.length == 0){
				sender.sendMessage(ChatColor.RED + "Please specify a message");
				return true;
			}
			StringBuilder sb = new StringBuilder();
			for(int i = 0; i < args.length; i++){
				sb.append(args[i] + " ");
			}
			String link = sb.toString();
			// Same join, store, save and reload sequence as the instagram branch, here under the
			// key links.forum.
			getConfig().set("links.forum", link);
			saveConfig();
			sender.sendMessage(ChatColor.GREEN + "You set the forum link to: " + ChatColor.translateAlternateColorCodes('&', link));
			reloadConfig();
			return true;
		} else if(cmd.getName().equalsIgnoreCase("youtube")){
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("links.youtube")));
			return true;
		} else if(cmd.getName().equalsIgnoreCase("setyoutube")){
			if(!sender.hasPermission("links.set")){
				sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
				return true;
			}
			if(args.length == 0){
				sender.sendMessage(ChatColor.RED + "Please specify a message");
				return true;
			}
			StringBuilder sb = new StringBuilder();
			for(int i = 0; i < args.length; i++){
				sb.append(args[i] + " ");
			}
			String link = sb.toString();
			// Same sequence again, here under the key links.youtube.
			getConfig().set("links.youtube", link);
			saveConfig();
			sender.sendMessage(ChatColor.GREEN + "You set the youtube link to: " + ChatColor.translateAlternateColorCodes('&', link));
			reloadConfig();
			return true;
		} else if(cmd.getName().equalsIgnoreCase("linksreload")){
			if(!sender.hasPermission("links.reload")){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "You are not permitted to do this!"));
				return true;
			}
			// Rereading the file picks up manual edits and discards any in-memory changes that
			// were not saved.
			reloadConfig();
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aConfig reloaded!"));
			return true;
		} else if(cmd.getName().equalsIgnoreCase("linkshelp")){
			// The help text is fixed and does not depend on the sender's permissions.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m---&r &bServerLinks Commands &8&m---"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>&r &3/ServerLinks &8- &r&3No permission &8- &3Shows you info about the plugin"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>&r &3/LinksHelp &8- &r&3No permission &8- &3Shows you this help message"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>&r &3/SetDiscord &8- &r&3links.set &8- &3Sets the server's discord"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>&r &3/Discord &8- &r&3links.see &8- &3Shows you the server's discord"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>&r &3/LinksReload &8- &r&3links.reload &8- &3Reloads the plugin's config"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>&r &3/SetYoutube &8- &r&3links.set &8- &3Sets the server's youtube channel"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>&r &3/Youtube &8- &r&3links.see &8- &3Shows you the server's youtube channel"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>&r &3/ForumLink &8- &r&3links.see &8- &3Shows you the server's forum website"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>&r &3/SetForum &8- &r&3links.set &8- &3Sends you to the server's forum website"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>&r &3/SetInstagram &8- &r&3links.set &8- &3Sets the server's instagram account"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>&r &3/Instagram &8- &r&3links.see &8- &3Shows you the server's instagram account"));
			return true;
		} else if(cmd.getName().equalsIgnoreCase("setdiscord")){
			if(!sender.hasPermission("links.set")){
				sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
				return true;
			}
			if(args.length == 0){
				sender.sendMessage(ChatColor.RED + "Please specify a message");
				return true;
			}
			StringBuilder sb = new StringBuilder();
			for(int i = 0; i < args.length; i++){
				sb.append(args[i] + " ");
			}
			String link = sb.toString();
			// Same sequence again, here under the key links.discord.
			getConfig().set("links.discord", link);
			saveConfig();
			sender.sendMessage(ChatColor.GREEN + "You set the discord link to: " + ChatColor.translateAlternateColorCodes('&', link));
			reloadConfig();
			return true;
		} else if(cmd.getName().equalsIgnoreCase("discord")){
			// This is the only read command that checks a permission.
			if(!sender.hasPermission("links.see")){
				sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
				return true;
			}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("links.discord")));
			return true;
		}

		// Returning false signals to Bukkit that the command was not handled.
		return false;
	}
}
