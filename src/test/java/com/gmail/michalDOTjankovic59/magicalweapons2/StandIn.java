package com.gmail.michalDOTjankovic59.magicalweapons2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts the plug-in in the stand-in server as its console does, from the compiled classes and plugin.yml, with a
 * fresh plugins folder, and drives it with console lines.
 */
abstract class StandIn {
	@TempDir
	File plugins;
	Server server;
	private Console console;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeEach
	void startServer() throws Exception {
		Server.out = new PrintStream(printed, true);
		server = new Server();
		server.load(new File("target/classes"), plugins);
		console = new Console(server);
	}

	/** Changes a line of the written config.yml, then starts the server again. */
	void restartWith(String line, String replacement) throws Exception {
		Path config = plugins.toPath().resolve("MagicalWeapons2/config.yml");
		Files.writeString(config, Files.readString(config).replace(line, replacement));
		startServer();
	}

	/** Runs console lines and returns what they printed. */
	String run(String... lines) {
		printed.reset();
		for (String line : lines) console.run(line);
		return printed.toString();
	}

	Player player(String name) {
		return server.getPlayer(name);
	}

	ItemStack hand(String name) {
		return player(name).getItemInHand();
	}

	static String name(ItemStack item) {
		return ChatColor.stripColor(item.getItemMeta().getDisplayName());
	}

	/** Line 0 of the item's lore, where the items keep their energy, fuel or ammo. */
	static String count(ItemStack item) {
		return ChatColor.stripColor(item.getItemMeta().getLore().get(0));
	}

	/** The id of the last entity of that type printed, such as "#7". */
	static String id(String printed, String type) {
		Matcher matcher = Pattern.compile(type + " (#\\d+)").matcher(printed);
		String id = null;
		while (matcher.find()) id = matcher.group(1);
		return id;
	}

	/** Ten bolts printed, each a step of dx and dz from the one before. */
	static void assertWave(String printed, int dx, int dz) {
		double[][] bolts = printed.lines().filter(line -> line.startsWith("lightning at "))
				.map(line -> line.substring(13).split(" ")).map(xyz -> new double[] {Double.parseDouble(xyz[0]), Double.parseDouble(xyz[2])})
				.toArray(double[][]::new);
		assertEquals(10, bolts.length);
		for (int i = 1; i < bolts.length; i++) {
			assertEquals(dx, bolts[i][0] - bolts[i - 1][0], 1e-9);
			assertEquals(dz, bolts[i][1] - bolts[i - 1][1], 1e-9);
		}
	}
}
