/*
 * Stand-in of Bukkit's Server (stubs/, not the real server): it loads one plug-in from its jar and plugin.yml, keeps
 * two flat worlds, the scheduler, the plug-in's listeners, commands and recipes, and prints what happens.
 */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	/** Where everything that happens is printed. */
	public static PrintStream out = System.out;

	private final List<World> worlds = List.of(new World(), new World());
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final List<Recipe> recipes = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, List<String>> permissionChildren = new HashMap<>();
	private JavaPlugin plugin;

	public Server() {
		Bukkit.setServer(this);
	}

	public static void log(String line) {
		out.println(ChatColor.stripColor(line));
	}

	/**
	 * Loads the plug-in as a server does: the main class that the jar's plugin.yml names, a data folder of the
	 * plug-in's name in the plugins folder, its commands and permissions, then onEnable.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File jar, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> commandEntries = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		commandEntries.forEach((name, entry) -> commands.put(name, new PluginCommand((String) entry.get("usage"))));
		Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of());
		permissions.forEach((name, entry) -> permissionChildren.put(name,
				new ArrayList<>(((Map<String, Object>) entry.getOrDefault("children", Map.of())).keySet())));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")), loader);
		log("enabling " + description.get("name") + " " + description.get("version"));
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		plugin.onDisable();
		log("disabled");
	}

	public void tick() {
		scheduler.tick();
		for (World world : worlds) world.tick();
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public Player[] getOnlinePlayers() {
		List<Player> players = new ArrayList<>();
		for (World world : worlds) {
			for (Entity entity : world.getEntities()) {
				if (entity instanceof Player) players.add((Player) entity);
			}
		}
		return players.toArray(new Player[0]);
	}

	public Player getPlayer(String name) {
		for (Player player : getOnlinePlayers()) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	/** The permissions that plugin.yml lists as children of the given one. */
	public List<String> getPermissionChildren(String permission) {
		return permissionChildren.getOrDefault(permission, List.of());
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Runs a command line without its slash; a command whose executor returns false sends its usage. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
		return true;
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	public List<Recipe> getRecipes() {
		return recipes;
	}
}
