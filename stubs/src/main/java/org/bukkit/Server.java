// Stand-in for the Minecraft server (Bukkit 1.7 API): the server's state (the world, who is online,
// tasks, listeners, commands, recipes) and where everything it says is printed.
package org.bukkit;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final PrintStream out;
	private final World world = new World("world");
	private final List<Player> players = new ArrayList<Player>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final Logger logger;
	private boolean stopped;

	public Server(PrintStream out) {
		this.out = out;
		this.logger = createLogger("");
	}

	/** Stand-in: prints one line of what the server says. */
	public void print(String line) {
		out.println(line);
	}

	/** Stand-in: reports an error with its stack trace, and goes on. */
	public void report(String what, Throwable error) {
		StringWriter trace = new StringWriter();
		error.printStackTrace(new PrintWriter(trace));
		print("[SEVERE] " + what + "\n" + trace.toString().trim());
	}

	/** Stand-in: a logger printing "[LEVEL] prefix message". */
	public Logger createLogger(final String prefix) {
		Logger log = Logger.getAnonymousLogger();
		log.setUseParentHandlers(false);
		log.addHandler(new Handler() {
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + prefix + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		return log;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public World getWorld(String name) {
		// Case must match here, unlike Bukkit, which looks the world name up ignoring case.
		return world.getName().equals(name) ? world : null;
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	/** Stand-in: a player comes online, after the login event allowed it. */
	public void addPlayer(Player player) {
		players.add(player);
	}

	/** Stand-in: the quit event is called, its message broadcast, and the player taken off. */
	public void quit(Player player, PlayerQuitEvent event) {
		pluginManager.callEvent(event);
		if (event.getQuitMessage() != null) {
			broadcastMessage(event.getQuitMessage());
		}
		players.remove(player);
	}

	public Player getPlayerExact(String name) {
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	/** The exact name, else the first online player whose name starts with it. */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		// This takes the first prefix match, unlike Bukkit, which picks the match with the
		// shortest name.
		for (Player p : players) {
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return p;
			}
		}
		return null;
	}

	public OfflinePlayer getOfflinePlayer(final String name) {
		Player online = getPlayerExact(name);
		if (online != null) {
			return online;
		}
		return new OfflinePlayer() {
			public String getName() {
				return name;
			}

			public boolean isOnline() {
				return false;
			}

			public Player getPlayer() {
				return null;
			}
		};
	}

	public int getMaxPlayers() {
		// Always 20 here, unlike Bukkit, which gives the configured maximum.
		return 20;
	}

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return players.size();
	}

	public boolean addRecipe(Recipe recipe) {
		recipes.add(recipe);
		return true;
	}

	/** Stand-in: the recipes added so far. */
	public List<Recipe> getRecipes() {
		return recipes;
	}

	/** Stand-in: a command named in plugin.yml. */
	public void addPluginCommand(String name) {
		commands.put(name.toLowerCase(), new PluginCommand(name));
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs a command line (without its slash) through its executor; an executor that throws is reported. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			// The result of onCommand is ignored, unlike Bukkit, which sends the command's usage
			// when it is false.
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable t) {
			report("Unhandled exception executing command '" + commandLine + "'", t);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}

	/** Stops the server once the current tick is over. */
	public void shutdown() {
		if (!stopped) {
			stopped = true;
			print("[server] Stopping the server");
		}
	}

	/** Stand-in: whether shutdown was called. */
	public boolean isStopped() {
		return stopped;
	}
}
