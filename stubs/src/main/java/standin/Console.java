/*
 * The console of the stand-in server (stubs/, not a real Minecraft server): it loads the plug-in jar named by its
 * argument, with its data folder under plugins/, then reads one action a line from standard input, such as a
 * player's click, and prints what the plug-in makes happen. The README lists the verbs.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.DisplaySlot;

public class Console {
	private final Server server;
	private final World world;

	public Console(Server server) {
		this.server = server;
		this.world = server.getWorlds().get(0);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File(args[0]), new File("plugins"));
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				console.run(line);
			} catch (RuntimeException e) {
				Server.log("error: " + e + (e.getCause() == null ? "" : " caused by " + e.getCause()));
			}
		}
		server.disable();
	}

	/** Runs one console line. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
			case "" -> {
			}
			case "join" -> {
				List<String> permissions = Arrays.asList(words).subList(2, words.length);
				world.add(new Player(words[1], permissions.contains("op"), permissions), new Location(world, 0.5, 65, 0.5, 0, 0), "joined");
			}
			case "move" -> {
				Location at = player(words[1]).getLocation();
				World to = words.length > 5 ? server.getWorlds().get(Integer.parseInt(words[5])) : at.getWorld();
				player(words[1]).setLocation(new Location(to, number(words[2]), number(words[3]), number(words[4]), at.getYaw(), at.getPitch()));
			}
			case "look" -> {
				Location at = player(words[1]).getLocation();
				at.setYaw((float) number(words[2]));
				at.setPitch((float) number(words[3]));
				player(words[1]).setLocation(at);
			}
			case "sneak" -> player(words[1]).setSneaking(words[2].equals("on"));
			case "select" -> player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
			case "wear" -> {
				PlayerInventory inventory = player(words[1]).getInventory();
				ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
				inventory.setItemInHand(inventory.getChestplate());
				inventory.setChestplate(held);
			}
			case "xp" -> player(words[1]).giveExp(Integer.parseInt(words[2]));
			case "click" -> call(new PlayerInteractEvent(player(words[1]),
					Action.valueOf(words[2].toUpperCase() + "_CLICK_" + (words.length > 3 ? "BLOCK" : "AIR"))));
			case "hit" -> damage(player(words[1]), entity(words[2]));
			case "land" -> land(words);
			case "put" -> {
				String material = words[2].toUpperCase();
				openInventory(words[1]).addItem(new ItemStack(material.matches("\\d+") ? Material.getMaterial(Integer.parseInt(material))
						: Material.valueOf(material), Integer.parseInt(words[3])));
				Server.log(words[1] + " sees " + openInventory(words[1]));
			}
			case "close" -> player(words[1]).closeInventory();
			case "pick" -> {
				Inventory open = openInventory(words[1]);
				InventoryClickEvent event = new InventoryClickEvent(player(words[1]), open, open.getItem(Integer.parseInt(words[2])));
				Server.log(words[1] + " picks " + event.getCurrentItem());
				call(event);
				if (event.isCancelled()) Server.log("the click is cancelled");
			}
			case "recipes" -> {
				List<Recipe> recipes = server.getRecipes();
				for (int i = 0; i < recipes.size(); i++) Server.log((i + 1) + ". " + recipes.get(i));
			}
			case "craft" -> {
				Recipe recipe = server.getRecipes().get(Integer.parseInt(words[2]) - 1);
				CraftItemEvent event = new CraftItemEvent(recipe, player(words[1]));
				call(event);
				if (event.isCancelled()) Server.log("crafting is cancelled");
				else {
					// The result goes straight into the player's inventory once the event passes,
					// not onto the cursor as a plain click on a real server's result slot does.
					player(words[1]).getInventory().addItem(recipe.getResult());
					Server.log(words[1] + " crafts " + recipe.getResult());
				}
			}
			case "cmd" -> server.dispatchCommand(player(words[1]), line.trim().split("\\s+", 3)[2]);
			case "tick" -> {
				// The server advances only when asked here, unlike a real server, which ticks on
				// its own twenty times a second.
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) server.tick();
			}
			case "show" -> show(entity(words[1]));
			default -> Server.log("unknown verb: " + words[0]);
		}
	}

	private void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	private static double number(String word) {
		return Double.parseDouble(word);
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) throw new IllegalArgumentException("no player " + name);
		return player;
	}

	private Entity entity(String reference) {
		if (!reference.startsWith("#")) return player(reference);
		int id = Integer.parseInt(reference.substring(1));
		Entity entity = null;
		for (World each : server.getWorlds()) {
			if (entity == null) entity = each.getEntity(id);
		}
		if (entity == null) throw new IllegalArgumentException("no entity " + reference);
		return entity;
	}

	private Inventory openInventory(String name) {
		Inventory open = player(name).getOpenInventory();
		if (open == null) throw new IllegalStateException(name + " has no inventory open");
		return open;
	}

	private void damage(Entity damager, Entity target) {
		// Every hit starts at 1 damage, whatever the damager holds, unlike a real server, which
		// derives it from the weapon and effects.
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, target, 1);
		call(event);
		Server.log(damager + " hits " + target + " for " + event.getDamage());
	}

	/** A projectile lands, on the target if one is named; a skull explodes, and all but an arrow are gone then. */
	private void land(String[] words) {
		Projectile projectile = (Projectile) entity(words[1]);
		if (words.length > 2) projectile.setLocation(entity(words[2]).getLocation());
		call(new ProjectileHitEvent(projectile));
		if (words.length > 2) damage(projectile, entity(words[2]));
		if (projectile instanceof WitherSkull) projectile.getWorld().createExplosion(projectile.getLocation(), 1F);
		if (!(projectile instanceof Arrow)) projectile.remove();
	}

	private void show(Entity entity) {
		Location at = entity.getLocation();
		Server.log(entity + " at " + at + " looking " + at.getYaw() + " " + at.getPitch() + ", velocity " + entity.getVelocity()
				+ (entity.isDead() ? ", dead" : ", alive") + (entity instanceof Enderman ? ", target " + ((Enderman) entity).getTarget() : "")
				+ (entity instanceof LivingEntity ? ", effects " + ((LivingEntity) entity).getActivePotionEffects() : ""));
		if (!(entity instanceof Player)) return;
		Player player = (Player) entity;
		PlayerInventory inventory = player.getInventory();
		Server.log("  XP " + player.getTotalExperience() + " (level " + player.getLevel() + "), flight " + (player.getAllowFlight() ? "allowed" : "not allowed")
				+ ", held slot " + inventory.getHeldItemSlot());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) Server.log("  slot " + slot + ": " + inventory.getItem(slot));
		}
		Server.log("  chestplate: " + inventory.getChestplate());
		Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		Server.log("  sidebar: " + (sidebar == null ? "none" : sidebar));
	}
}
