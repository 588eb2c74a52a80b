/*
 * Drives ServerLinksMain through whole server sessions: run builds a Server on the temporary
 * folder, types the given lines, and returns everything printed to System.out. Each run is a fresh
 * start that reads config.yml from the same folder, so later runs see what earlier ones saved.
 * Lines starting with "@name" come from a player who has no permissions.
 */
package me.number3504.serverlinks;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerLinksTest {
	/**
	 * What enabling writes when no link is set: all four keys, each empty, in the order
	 * loadConfiguration adds them.
	 */
	static final String EMPTY = "links:\n  discord: ''\n  youtube: ''\n  forum: ''\n  instagram: ''\n";
	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final PrintStream systemOut = System.out;

	@AfterEach
	void restoreConsole() {
		System.setOut(systemOut);
	}

	/** Starts the stand-in server, which loads the plug-in from its plugin.yml, and types the lines. */
	String run(String... lines) throws Exception {
		out.reset();
		System.setOut(new PrintStream(out, true, UTF_8));
		new Server(folder).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString(UTF_8);
	}

	Path config() {
		return folder.toPath().resolve("plugins/ServerLinks/config.yml");
	}

	@Test
	void enablingWritesEmptyLinksAndARestartKeepsSetOnes() throws Exception {
		// print adds no newline, so the disable message is the very end of the output.
		assertTrue(run().endsWith("[Links] ServerLink disabled!"));
		assertEquals(EMPTY, Files.readString(config()));
		run("setdiscord d.gg/x");
		// Read back after a restart, still with the trailing space the set command appends.
		assertTrue(run("discord").contains("d.gg/x \n"));
	}

	@Test
	void serverlinksAndLinkshelp() throws Exception {
		String shown = run("serverlinks", "LinksHelp");
		// Version and author come from plugin.yml; getAuthors is a list, hence the brackets around
		// the name.
		assertTrue(shown.contains("§7Server running §3ServerLinks\n§7Plugin version §31.0\n§7Plugin made by §3[number3504]\n"
				+ "§7To find plugin commands, do §3/linkshelp\n§8§m---§r §bServerLinks Commands §8§m---\n"), shown);
		assertTrue(shown.contains("§3/Instagram §8- §r§3links.see §8- §3Shows you the server's instagram account\n"));
	}

	@Test
	void eachLinkIsStoredWithItsCodesAndShownTranslated() throws Exception {
		for (String[] link : new String[][] {{"discord", "discord"}, {"youtube", "youtube"}, {"forum", "forumlink"}, {"instagram", "instagram"}}) {
			// Dispatch splits on runs of spaces, so "setdiscord &bJoin  discord/&L1" stores
			// "&bJoin discord/&L1 " and shows &L as §l.
			String shown = run("set" + link[0] + " &bJoin  " + link[0] + "/&L1", link[1]);
			assertTrue(shown.contains("§aYou set the " + link[0] + " link to: §bJoin " + link[0] + "/§l1 \n§bJoin " + link[0] + "/§l1 \n"), shown);
			assertTrue(Files.readString(config()).contains(link[0] + ": '&bJoin " + link[0] + "/&L1 '"));
		}
	}

	@Test
	void linksreloadShowsAHandEdit() throws Exception {
		run("setforum old");
		// System.out still goes to out, so these dispatches follow the earlier run's text; the
		// first forumlink shows the in-memory value, not the hand edit.
		Server server = new Server(folder);
		Files.writeString(config(), EMPTY.replace("forum: ''", "forum: '&anew'"));
		server.dispatch("forumlink");
		server.dispatch("linksreload");
		server.dispatch("forumlink");
		assertTrue(out.toString(UTF_8).endsWith("old \n§aConfig reloaded!\n§anew\n"));
	}

	@Test
	void playersWithoutPermissionAndEmptyMessagesAreRefused() throws Exception {
		String refused = "[Steve] §cYou are not permitted to do this!\n";
		for (String command : new String[] {"setdiscord", "setyoutube", "setforum", "setinstagram"}) {
			// As Steve, the permission check refuses; the second line, from the console with no
			// arguments, hits the message check.
			String shown = run("@Steve " + command + " x", command);
			assertTrue(shown.contains(refused + "§cPlease specify a message\n"), shown);
		}
		assertTrue(run("@Steve discord").contains(refused));
		assertTrue(run("@Steve linksreload").contains("[Steve] You are not permitted to do this!\n"));
		assertEquals(EMPTY, Files.readString(config()));
	}

	@Test
	void placeholdersResolveThroughPlaceholderApi() throws Exception {
		run("setdiscord &bd.gg/x", "setyoutube &cyt");
		Files.writeString(config(), Files.readString(config()) + "plugin:\n  prefix: '&c[Links]'\n");
		// As Steve, unknown params stay as typed and the prefix keeps its &; from the console,
		// sl_discord yields an empty string.
		String parsed = run("@Steve papi parse %sl_discord% %sl_youtube% %sl_name% %sl_other% %sl_prefix%", "papi parse [%sl_discord%]");
		assertTrue(parsed.contains("[Steve] §bd.gg/x  §cyt  Steve %sl_other% &c[Links]\n[]\n"), parsed);
	}
}
