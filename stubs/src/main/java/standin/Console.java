// Stand-in for the Minecraft server: loads a plugin the way a server does (plugin.yml, data folder,
// onLoad, the world, onEnable) and then plays it from lines of text, one thing a player or the
// server does per line. Tests drive it through the same run(...) calls.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.map.MinecraftFont;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public class Console {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final Server server;
	private final World world;

	private Console(PrintStream echo) throws java.io.UnsupportedEncodingException {
		final PrintStream captured = new PrintStream(output, true, "UTF-8");
		server = new Server(new PrintStream(new OutputStream() {
			public void write(int b) {
				captured.write(b);
				echo.write(b);
			}

			public void flush() {
				echo.flush();
			}
		}, true, "UTF-8"));
		Bukkit.setServer(server);
		world = server.getWorld("world");
	}

	/**
	 * Starts a server in the folder root with the plugin whose plugin.yml the class loader holds: the
	 * data folder root/plugins/NAME is made, then onLoad, the world, onEnable.
	 */
	public static Console start(ClassLoader loader, File root) throws Exception {
		Console console = new Console(System.out);
		Map<?, ?> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = (Map<?, ?>) new Yaml().load(in);
		}
		// A missing name becomes the text "null" here and no version is read, unlike the server,
		// which refuses a plugin.yml that lacks name, version or main.
		String name = String.valueOf(description.get("name"));
		Object commands = description.get("commands");
		if (commands instanceof Map) {
			for (Object command : ((Map<?, ?>) commands).keySet()) {
				console.server.addPluginCommand(String.valueOf(command));
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).newInstance();
		File dataFolder = new File(root, "plugins/" + name);
		// Made here before onLoad, whereas the server leaves creating a plugin's data folder to
		// the plugin itself.
		dataFolder.mkdirs();
		plugin.init(console.server, name, dataFolder);
		console.server.print("[server] Loading " + name);
		plugin.onLoad();
		console.server.print("[server] Preparing level \"world\"");
		console.server.print("[server] Enabling " + name);
		try {
			plugin.onEnable();
		} catch (Throwable t) {
			console.server.report("Error occurred while enabling " + name, t);
		}
		console.server.print("[server] Done");
		return console;
	}

	/** java -jar standin-server.jar PLUGIN.jar: starts the plugin here and reads lines from standard input. */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar standin-server.jar PLUGIN.jar");
			System.exit(2);
		}
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Console.class.getClassLoader());
		Console console = start(loader, new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; !console.server.isStopped() && (line = in.readLine()) != null;) {
			console.run(line);
		}
	}

	/** Everything the server printed since the start. */
	public String output() {
		return new String(output.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
	}

	public Server server() {
		return server;
	}

	/** Plays the lines in order; nothing more happens once the server has stopped. */
	public void run(String... lines) {
		for (String line : lines) {
			if (server.isStopped()) {
				return;
			}
			line = line.trim();
			if (!line.isEmpty()) {
				try {
					play(line, line.split(" +"));
				} catch (RuntimeException e) {
					server.report("Cannot play line: " + line, e);
				}
			}
		}
	}

	private void play(String line, String[] w) throws RuntimeException {
		switch (w[0]) {
		case "tick":
			// Time moves only when a tick line is played, unlike the server, which ticks on its
			// own about twenty times a second, so repeating tasks run only during these loops.
			for (int i = Integer.parseInt(w[1]); i > 0 && !server.isStopped(); i--) {
				server.getScheduler().tick();
			}
			return;
		case "join":
			join(w[1], w.length > 2 ? Arrays.asList(w[2].split(",")) : Collections.<String>emptyList());
			return;
		case "target":
			Player target = player(w[2]);
			report(new EntityTargetEvent(target), "target " + w[1] + " -> " + w[2]);
			return;
		case "spawn":
			report(new CreatureSpawnEvent(), "spawn " + w[1] + " at " + at(w, 2));
			return;
		case "explode":
			explode(at(w, 1));
			return;
		case "itemspawn":
			report(new ItemSpawnEvent(), "itemspawn " + material(w[1]) + " at " + at(w, 2));
			return;
		case "ping":
			// The MOTD always starts as the server's default text here, unlike a real server,
			// which takes it from its settings.
			ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server", server.getOnlinePlayers().length,
					server.getMaxPlayers());
			server.getPluginManager().callEvent(ping);
			server.print("[ping] " + ping.getMotd() + " | " + ping.getNumPlayers() + "/" + ping.getMaxPlayers());
			return;
		case "block":
			Block block = at(w, 1).getBlock();
			server.print("[block] " + block);
			if (block.getType() == Material.CHEST) {
				printSlots("[block] ", ((Chest) block.getState()).getInventory());
			}
			return;
		case "recipes":
			for (Recipe recipe : server.getRecipes()) {
				server.print("[recipe] " + recipe.getResult() + " <- " + ((ShapelessRecipe) recipe).getIngredientList());
			}
			return;
		case "quit":
			Player quitter = player(w[1]);
			server.quit(quitter, new PlayerQuitEvent(quitter, "§e" + quitter.getName() + " left the game."));
			return;
		case "show":
			show(player(w[1]));
			return;
		default:
			act(player(w[0]), line.substring(w[0].length()).trim(), w);
		}
	}

	private void act(Player p, String rest, String[] w) {
		if (w[1].startsWith("/")) {
			PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(p, rest);
			server.getPluginManager().callEvent(command);
			if (!command.isCancelled()) {
				server.dispatchCommand(p, command.getMessage().substring(1));
			}
			return;
		}
		switch (w[1]) {
		case "say":
			chat(p, rest.substring(3).trim());
			return;
		case "hold":
			p.setItemInHand(new ItemStack(material(w[2])));
			return;
		case "slot":
			p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			return;
		case "use":
			Block clicked = w.length > 2 ? at(w, 2).getBlock() : null;
			report(new PlayerInteractEvent(p, clicked == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, clicked),
					p.getName() + " use");
			return;
		case "useon":
			report(new PlayerInteractEntityEvent(p, player(w[2])), p.getName() + " useon " + w[2]);
			return;
		case "click":
			click(p, Integer.parseInt(w[2]));
			return;
		case "move":
			move(p, w);
			return;
		case "break":
			Block broken = at(w, 2).getBlock();
			if (!report(new BlockBreakEvent(broken, p), p.getName() + " break " + broken)) {
				broken.setType(Material.AIR);
			}
			return;
		case "place":
			place(p, at(w, 2).getBlock());
			return;
		case "hurt":
			hurt(p, Double.parseDouble(w[2]), DamageCause.valueOf(w[3].toUpperCase()), w.length > 4 ? w[4] : null);
			return;
		case "respawn":
			respawn(p);
			return;
		case "sneak":
			if (!report(new PlayerToggleSneakEvent(p), p.getName() + " sneak")) {
				p.setSneaking(!p.isSneaking());
			}
			return;
		case "drop":
			ItemStack dropped = p.getItemInHand();
			if (dropped.getType() != Material.AIR
					&& !report(new PlayerDropItemEvent(p, new Item(p.getLocation(), dropped)), p.getName() + " drop " + dropped)) {
				p.setItemInHand(null);
			}
			return;
		case "pickup":
			ItemStack picked = new ItemStack(material(w[2]));
			if (!report(new PlayerPickupItemEvent(p), p.getName() + " pickup " + picked)) {
				p.getInventory().addItem(picked);
			}
			return;
		case "fish":
			if (!report(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null), p.getName() + " use")) {
				report(new PlayerFishEvent(p, player(w[2])), p.getName() + " fish " + w[2]);
			}
			return;
		case "food":
			FoodLevelChangeEvent food = new FoodLevelChangeEvent(p, Integer.parseInt(w[2]));
			if (!report(food, p.getName() + " food " + w[2])) {
				p.setFoodLevel(food.getFoodLevel());
			}
			return;
		case "exp":
			PlayerExpChangeEvent exp = new PlayerExpChangeEvent(p, Integer.parseInt(w[2]));
			server.getPluginManager().callEvent(exp);
			p.giveExp(exp.getAmount());
			return;
		case "map":
			map(p);
			return;
		default:
			throw new IllegalArgumentException("unknown line");
		}
	}

	/** Calls the event; a cancellable one prints whether it was cancelled. True when cancelled. */
	private boolean report(Event event, String what) {
		server.getPluginManager().callEvent(event);
		if (event instanceof Cancellable) {
			boolean cancelled = ((Cancellable) event).isCancelled();
			server.print("[event] " + what + (cancelled ? ": cancelled" : ": allowed"));
			return cancelled;
		}
		return false;
	}

	private void join(String name, List<String> permissions) {
		Player p = new Player(name, permissions, world.getSpawnLocation());
		PlayerLoginEvent login = new PlayerLoginEvent(p);
		server.getPluginManager().callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			server.print("[login " + name + "] refused: " + login.getKickMessage());
			return;
		}
		server.addPlayer(p);
		PlayerJoinEvent join = new PlayerJoinEvent(p, "§e" + name + " joined the game.");
		server.getPluginManager().callEvent(join);
		if (join.getJoinMessage() != null) {
			server.broadcastMessage(join.getJoinMessage());
		}
	}

	private void chat(Player p, String message) {
		AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, message);
		// The event is called on the thread that plays the line, unlike the server, which fires
		// player chat off the main thread.
		server.getPluginManager().callEvent(chat);
		if (!chat.isCancelled()) {
			server.print("[chat] " + String.format(chat.getFormat(), p.getDisplayName(), chat.getMessage()));
		}
	}

	/** The move event sees the old place; then the player walks to the event's destination, unless a handler teleported them. */
	private void move(Player p, String[] w) {
		Location from = p.getLocation();
		Location to = w.length > 6 ? new Location(world, d(w[2]), d(w[3]), d(w[4]), (float) d(w[5]), (float) d(w[6]))
				: new Location(world, d(w[2]), d(w[3]), d(w[4]), from.getYaw(), from.getPitch());
		PlayerMoveEvent move = new PlayerMoveEvent(p, to);
		int teleports = p.getTeleportCount();
		server.getPluginManager().callEvent(move);
		if (!move.isCancelled() && p.getTeleportCount() == teleports) {
			p.teleport(move.getTo());
		}
	}

	private void place(Player p, Block block) {
		ItemStack hand = p.getItemInHand();
		if (hand.getType() == Material.AIR || hand.getTypeId() > 255) {
			throw new IllegalArgumentException(p.getName() + " holds no block");
		}
		Material before = block.getType();
		byte data = block.getData();
		block.setType(hand.getType());
		if (report(new BlockPlaceEvent(block, p), p.getName() + " place " + block)) {
			block.setType(before);
			block.setData(data);
		} else if (hand.getAmount() > 1) {
			hand.setAmount(hand.getAmount() - 1);
		} else {
			p.setItemInHand(null);
		}
	}

	/** Damage by a cause, by a player, by ARROW:player, or by a mob of that type. */
	private void hurt(Player p, double amount, DamageCause cause, String by) {
		if (by == null) {
			p.hurt(new EntityDamageEvent(p, cause, amount));
			return;
		}
		Entity damager;
		if (by.toUpperCase().startsWith("ARROW:")) {
			damager = new Arrow(player(by.substring(6)));
		} else if (server.getPlayerExact(by) != null) {
			damager = server.getPlayerExact(by);
		} else {
			damager = new Monster(by.toUpperCase(), p.getLocation());
		}
		p.hurt(new EntityDamageByEntityEvent(damager, p, cause, amount));
	}

	private void respawn(Player p) {
		if (!p.isDead()) {
			throw new IllegalArgumentException(p.getName() + " is not dead");
		}
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(p, world.getSpawnLocation());
		server.getPluginManager().callEvent(respawn);
		if (p.isOnline()) {
			p.respawn(respawn.getRespawnLocation());
		}
	}

	/** A click not cancelled takes the item out of the open inventory into the player's own. */
	private void click(Player p, int slot) {
		Inventory open = p.getOpenInventory();
		if (open == null) {
			throw new IllegalArgumentException(p.getName() + " has no inventory open");
		}
		ItemStack item = open.getItem(slot);
		if (!report(new InventoryClickEvent(p, open, slot), p.getName() + " click " + slot + " " + item)
				&& item != null && p.getOpenInventory() == open) {
			open.setItem(slot, null);
			p.getInventory().addItem(item);
		}
	}

	private void explode(Location at) {
		// The blast takes a fixed 3x3x3 cube of non-air blocks around the point, unlike the
		// server, which picks blocks by explosion power and block resistance.
		List<Block> blocks = new ArrayList<Block>();
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				for (int z = -1; z <= 1; z++) {
					Block block = world.getBlockAt(at.getBlockX() + x, at.getBlockY() + y, at.getBlockZ() + z);
					if (block.getTypeId() != 0) {
						blocks.add(block);
					}
				}
			}
		}
		EntityExplodeEvent explosion = new EntityExplodeEvent(blocks);
		if (!report(explosion, "explode at " + at)) {
			for (Block block : explosion.blockList()) {
				block.setType(Material.AIR);
			}
		}
	}

	/** A new map: its initialize event, then one render for the player, printed. */
	private void map(Player p) {
		MapView view = new MapView();
		view.addRenderer(new MapRenderer() {
			public void render(MapView map, MapCanvas canvas, Player player) {
				canvas.drawText(0, 0, MinecraftFont.Font, "terrain");
			}
		});
		server.getPluginManager().callEvent(new MapInitializeEvent(view));
		MapCanvas canvas = new MapCanvas();
		for (MapRenderer renderer : view.getRenderers()) {
			renderer.render(view, canvas, p);
		}
		for (String drawn : canvas.getDrawn()) {
			server.print("[map " + p.getName() + "] " + drawn);
		}
	}

	private void show(Player p) {
		String s = "[show " + p.getName() + "] ";
		Location l = p.getLocation();
		server.print(s + "at " + l + " yaw " + l.getYaw() + " pitch " + l.getPitch() + (p.isOnline() ? "" : " (offline)")
				+ (p.isDead() ? " (dead)" : ""));
		server.print(s + "health " + p.getHealth() + "/" + p.getMaxHealth() + " food " + p.getFoodLevel() + " saturation "
				+ p.getSaturation() + " exp " + p.getTotalExperience() + " mode " + p.getGameMode() + " flight "
				+ p.getAllowFlight() + " sneaking " + p.isSneaking() + " fire " + p.getFireTicks());
		server.print(s + "display '" + p.getDisplayName() + "' list '" + p.getPlayerListName() + "'");
		server.print(s + "hand slot " + p.getInventory().getHeldItemSlot() + ": " + p.getItemInHand());
		printSlots(s + "inventory ", p.getInventory());
		server.print(s + "armour " + Arrays.toString(p.getInventory().getArmorContents()));
		if (p.getOpenInventory() != null) {
			server.print(s + "open '" + p.getOpenInventory().getTitle() + "'");
			printSlots(s + "open ", p.getOpenInventory());
		}
		if (p.getScoreboard() != null) {
			for (String line : p.getScoreboard().getSidebar()) {
				server.print(s + "sidebar " + line);
			}
		}
		for (PotionEffect effect : p.getActivePotionEffects()) {
			server.print(s + "effect " + effect);
		}
		server.print(s + "velocity " + p.getVelocity() + " compass " + p.getCompassTarget() + " passenger "
				+ p.getPassenger());
		for (Player other : server.getOnlinePlayers()) {
			if (!other.canSee(p)) {
				server.print(s + "hidden from " + other.getName());
			}
		}
	}

	private void printSlots(String prefix, Inventory inventory) {
		ItemStack[] slots = inventory.getContents();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				server.print(prefix + i + ": " + slots[i]);
			}
		}
	}

	private Player player(String name) {
		Player p = server.getPlayerExact(name);
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	private Location at(String[] w, int i) {
		return new Location(world, d(w[i]), d(w[i + 1]), d(w[i + 2]));
	}

	private static double d(String number) {
		return Double.parseDouble(number);
	}

	private static Material material(String name) {
		Material material = name.matches("\\d+") ? Material.getMaterial(Integer.parseInt(name)) : Material.valueOf(name.toUpperCase());
		if (material == null) {
			throw new IllegalArgumentException("unknown material " + name);
		}
		return material;
	}
}
