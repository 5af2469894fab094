/*
 * Runs one match on a Bukkit server. It copies missing default files into the data folder, loads
 * them into the static configs on Main, then moves gameState through INICIANDO, INVENCIBILIDADE
 * and JOGO, then the final arena and the win sequence. Player state is kept in static lists and
 * maps keyed by player name, and the timer and listener classes read and change it. loadConfigs
 * assigns the configs and prefix that init and later calls read, so it is expected to run first.
 * Each GameManager instance builds one sidebar, and the show*Scoreboard methods rebuild a player's
 * sidebar from scoreboard.yml lines.
 */
package me.zenveren.iiiiIiI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.zenveren.API;
import me.zenveren.iiiIiiI.GameTimer;
import me.zenveren.iiiIiiI.InvincibilityTimer;

import static me.zenveren.Main.plugin;
import static me.zenveren.Main.extraConfig;
import static me.zenveren.Main.gameState;
import static me.zenveren.Main.settingsConfig;
import static me.zenveren.Main.langConfig;
import static me.zenveren.Main.config;
import static me.zenveren.Main.dataConfig;
import static me.zenveren.Main.messagesConfig;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

public class GameManager {
	
	/**
	 * Match phases in order. init, startInvincibility and startGame store them into
	 * Main.gameState.
	 */
	public static enum GameState {
		INICIANDO, INVENCIBILIDADE, JOGO;
	}
	
	/**
	 * Values stored per player name in playerEvents. Nothing in this class writes that map.
	 */
	public static enum PlayerEvent {
		ENTROU_INVENCIBILIDADE, ENTROU_JOGO, VOLTANDO, VOLTOU, SAIU, MORREU;
	}
	
	/**
	 * Set by loadConfigs from mensagens.yml, with & turned into the § colour code. Broadcasts put
	 * it in place of {prefix}, and String.replace throws on a null replacement, so those
	 * broadcasts need loadConfigs to have run first.
	 */
	public static String prefix;
	
	/**
	 * Maps keyed by player name. The scoreboards read playerKits to fill {kit}.
	 */
	public static HashMap<String, String> playerKitNames = new HashMap<>();
	public static HashMap<String, String> cooldowns = new HashMap<>();
	public static HashMap<String, String> playerKits = new HashMap<>();
	/**
	 * Names of the players still in the match. checkWinner ends the game when one name is left and
	 * shuts the server down when none are left.
	 */
	public static ArrayList<String> playersInGame = new ArrayList<>();
	public static ArrayList<String> spectators = new ArrayList<>();
	/**
	 * Filled by generateBorder with every block it places in the wall.
	 */
	public static ArrayList<Block> borderBlocks = new ArrayList<>();
	private static ArrayList<String> autoMessages = new ArrayList<>();
	/**
	 * Numeric block ids from blocosForcefield, from which the border picks at random. An id listed
	 * twice is picked twice as often.
	 */
	private static ArrayList<Integer> forcefieldBlocks = new ArrayList<>();
	public static HashMap<String, Integer> kills = new HashMap<>();
	public static HashMap<String, PlayerEvent> playerEvents = new HashMap<>();
	/**
	 * Chest blocks that the feast countdown fills when it reaches 0. The list is then emptied.
	 */
	public static ArrayList<Block> feastChests = new ArrayList<>();
	/**
	 * startInvincibility turns the blocks listed in blocosRemovidos into air. startGame turns all
	 * of them into air and empties the list when deletarColiseuIniciar is on.
	 */
	public static ArrayList<Block> coliseumBlocks = new ArrayList<>();
	public static ArrayList<Block> extraBlocks = new ArrayList<>();
	/**
	 * Belongs to this instance's scoreboard. Each scoreboard is new, so registering the same
	 * objective name each time never clashes.
	 */
	private Objective objective;
	/**
	 * Replaced by every constructor call. The show methods hand it to the player right after
	 * building it, before another build can replace it.
	 */
	public static Scoreboard scoreboard;
	private static PluginManager pluginManager;
	
	/**
	 * String concatenation, not addition: with 3 teams the name is "time" + "3" + "1" = "time31".
	 * Distinct counts give distinct names, so names stay unique while teams are only added.
	 */
	private String teamName(Scoreboard scoreboard) {
		return "time"+scoreboard.getTeams().size()+1;
	}
	
	/**
	 * A fresh scoreboard per instance, with a dummy objective, so the only scores on it are the
	 * ones setLine writes.
	 */
	public GameManager(String title) {
		scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		objective = scoreboard.registerNewObjective("decompiler", "dummy");
		objective.setDisplayName(title);
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
	}
	
	/**
	 * Writes one sidebar line whose score is posicao. The sidebar lists higher scores first, so
	 * key 16 shows at the top. The entry text works as the score's key, so two lines whose entry
	 * text is the same share one score, and the later one wins. For a 40-character line,
	 * characters 0–15 become the team prefix, 16–31 the entry and 32–39 the suffix.
	 */
	public void setLine(String linha, int posicao) {
		int length = linha.length();
		Score score = null;
		
		// Lines longer than 16 characters are split into a team prefix, the entry name and a team suffix
		if(length <= 16) {
			// Short lines, including empty ones, are used as the entry name directly, with no
			// team.
			score = objective.getScore(Bukkit.getOfflinePlayer(linha));
		} else if(length > 16 && length <= 32) {
			// For a 20-character line, the first 16 characters go into the prefix and the last 4
			// become the entry name that the team decorates.
			Team time = scoreboard.registerNewTeam(teamName(scoreboard));
			time.setPrefix(linha.substring(0, 16));
			String linha2 = linha.substring(16);
			time.addPlayer(Bukkit.getOfflinePlayer(linha2));
			score = objective.getScore(Bukkit.getOfflinePlayer(linha2));
		} else if(length > 32) {
			Team time = scoreboard.registerNewTeam(teamName(scoreboard));
			time.setPrefix(linha.substring(0, 16));
			time.setSuffix(linha.substring(32));
			String linha2 = linha.substring(16, 32);
			time.addPlayer(Bukkit.getOfflinePlayer(linha2));
			score = objective.getScore(Bukkit.getOfflinePlayer(linha2));
		}
		
		score.setScore(posicao);
	}
	
	/**
	 * Moves a player out of the match into spectating. It drops them from playersInGame if they
	 * are there, hides them from every online player, resets their kit through API.setarKit to
	 * "Nenhum", empties their inventory and armour, allows flight and hands them the named
	 * spectator book. The name is added without a check, so calling this twice for one player
	 * lists the name twice.
	 */
	public static void addSpectator(Player p) {
		if(playersInGame.contains(p.getName())) {
			playersInGame.remove(p.getName());
			log("/ Jogador do nome: "+p.getName()+" entrou em espectador, porem estava nos jogadores em partida.");
		}
		spectators.add(p.getName());
		for(Player x : Bukkit.getOnlinePlayers()) {
			x.hidePlayer(p);
		}
		API.setarKit(p, null, "Nenhum");
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.setAllowFlight(true);
		p.getInventory().addItem(createItem(Material.BOOK, settingsConfig.getString("nomeLivroEspectador").replace("&", "§")));
	}
	
	public static void showStartingScoreboard(Player p) {
		GameManager sidebar = new GameManager(langConfig.getString("titulo").replace("&", "§"));
		// Lines are read from key 16 down to key 2, and any line containing {nulo} is left out.
		// Each call creates a new GameManager, which replaces the static scoreboard, so the board
		// is rebuilt from scratch. A missing kills entry or kit, as a spectator's, prints as "null".
		for(int i = 16; i >= 2; i--) {
			if(!langConfig.getString("iniciando."+i).contains("{nulo}")) {
				sidebar.setLine(langConfig.getString("iniciando."+i).replace("{kills}", kills.get(p.getName())+"").replace("{maxjogadores}", Bukkit.getMaxPlayers()+"").replace("&", "§").replace("{tempo}", formatTime(me.zenveren.iiiIiiI.StartTimer.timeLeft)).replace("{jogadores}", playersInGame.size()+"").replace("{kit}", playerKits.get(p.getName())+""), i);
			}
		}
		p.setScoreboard(GameManager.scoreboard);
	}
	
	/**
	 * Same layout rules as the starting board, but lines come from the invencibilidade.* keys and
	 * {tempo} comes from InvincibilityTimer.timeLeft. For example, 125 seconds shows as 02:05.
	 */
	public static void showInvincibilityScoreboard(Player p) {
		GameManager sidebar = new GameManager(langConfig.getString("titulo").replace("&", "§"));
		for(int i = 16; i >= 2; i--) {
			if(!langConfig.getString("invencibilidade."+i).contains("{nulo}")) {
				sidebar.setLine(langConfig.getString("invencibilidade."+i).replace("{kills}", kills.get(p.getName())+"").replace("{maxjogadores}", Bukkit.getMaxPlayers()+"").replace("&", "§").replace("{tempo}", formatTime(InvincibilityTimer.timeLeft)+"").replace("{jogadores}", playersInGame.size()+"").replace("{kit}", playerKits.get(p.getName())+""), i);
			}
		}
		p.setScoreboard(GameManager.scoreboard);
	}
	
	/**
	 * Same layout rules, using the jogo.* keys and GameTimer.timeLeft for {tempo}.
	 */
	public static void showGameScoreboard(Player p) {
		GameManager sidebar = new GameManager(langConfig.getString("titulo").replace("&", "§"));
		for(int i = 16; i >= 2; i--) {
			if(!langConfig.getString("jogo."+i).contains("{nulo}")) {
				sidebar.setLine(langConfig.getString("jogo."+i).replace("{kills}", kills.get(p.getName())+"").replace("{maxjogadores}", Bukkit.getMaxPlayers()+"").replace("&", "§").replace("{tempo}", formatTime(me.zenveren.iiiIiiI.GameTimer.timeLeft)+"").replace("{jogadores}", playersInGame.size()+"").replace("{kit}", playerKits.get(p.getName())+""), i);
			}
		}
		p.setScoreboard(GameManager.scoreboard);
	}
	
	/**
	 * Same layout rules, using the arenaFinal.* keys and FinalArenaTimer.timeLeft for {tempo}.
	 */
	public static void showFinalArenaScoreboard(Player p) {
		GameManager sidebar = new GameManager(langConfig.getString("titulo").replace("&", "§"));
		for(int i = 16; i >= 2; i--) {
			if(!langConfig.getString("arenaFinal."+i).contains("{nulo}")) {
				sidebar.setLine(langConfig.getString("arenaFinal."+i).replace("{kills}", kills.get(p.getName())+"").replace("{maxjogadores}", Bukkit.getMaxPlayers()+"").replace("&", "§").replace("{tempo}", formatTime(me.zenveren.iiiIiiI.FinalArenaTimer.timeLeft)+"").replace("{jogadores}", playersInGame.size()+"").replace("{kit}", playerKits.get(p.getName())+""), i);
			}
		}
		p.setScoreboard(GameManager.scoreboard);
	}
	
	/**
	 * Sets up the waiting phase. It starts the auto messages, builds the border and registers the
	 * soup recipes, then sets INICIANDO, starts the StartTimer and registers GameListener. The
	 * plugin manager is cached here, and startInvincibility and startGame register through it, so
	 * they rely on init having run.
	 */
	public static void init() {
		startAutoMessages();
		generateBorder();
		createSoupRecipes();
		gameState = GameState.INICIANDO;
		new me.zenveren.iiiIiiI.StartTimer();
		pluginManager = plugin.getServer().getPluginManager();
		pluginManager.registerEvents(new me.zenveren.iiiiiII.GameListener(), plugin);
	}
	
	/**
	 * Set when registering KitListener fails in startInvincibility. startGame then tries once
	 * more.
	 */
	private static boolean eventsFailed = false;
	
	/**
	 * Starts the invincibility phase. It starts the timer, registers KitListener (on failure it
	 * records the failure and goes on), removes the configured coliseum block ids, then resets
	 * every online player to survival with only a compass and gives kits through API.darKits.
	 */
	public static void startInvincibility() {
		new InvincibilityTimer();
		try {
			pluginManager.registerEvents(new me.zenveren.iiiiiII.KitListener(), plugin);
		} catch(Exception e) {
			log("/ Nao foi possivel registrar os eventos da classe: Habilidades.class.");
			log("/ Quando for iniciar o jogo, ira ter outra tentativa.");
			eventsFailed = true;
		}
		gameState = GameState.INVENCIBILIDADE;
		for(Block x : coliseumBlocks) {
			// Each coliseum block is checked against every configured id, and the list is read
			// again for each block.
			for(Integer ids : settingsConfig.getIntegerList("blocosRemovidos")) {
				if(x.getTypeId() == ids) {
					x.setType(Material.AIR);
				}
			}
		}
		for(Player p : Bukkit.getOnlinePlayers()) {
			p.setAllowFlight(false);
			p.setGameMode(GameMode.SURVIVAL);
			p.getInventory().clear();
			p.getInventory().setArmorContents(null);
 			p.getInventory().addItem(new ItemStack(Material.COMPASS));
 			if(!settingsConfig.getBoolean("spawnarSchematic")) {
 				// With no schematic there is no coliseum to stand in, so players go to a random
 				// column with x and z in 0–49. For example, rx 12 and rz 40 puts them on the
 				// highest block at (12, 40).
 				Random r = new Random();
 				int rx = r.nextInt(50), rz = r.nextInt(50);
 				int y = Bukkit.getWorld("world").getHighestBlockYAt(rx, rz);
 				p.teleport(new Location(p.getWorld(), rx, y, rz));
 			}
 			API.darKits(p);
		}
	}
	
	/**
	 * Starts the main phase. It retries kit registration only if it failed before, optionally
	 * clears the coliseum, starts GameTimer and the minifeasts, and sets JOGO last.
	 */
	public static void startGame() {
		if(eventsFailed) {
			try {
				pluginManager.registerEvents(new me.zenveren.iiiiiII.KitListener(), plugin);
			} catch(Exception e) {
				log("/ As habilidades nao foram registradas.");
			}
		}
		if(settingsConfig.getBoolean("deletarColiseuIniciar")) {
			for(Block blocos : coliseumBlocks) {
				blocos.setType(Material.AIR);
			}
		}
		new GameTimer();
		scheduleMinifeasts();
		if(settingsConfig.getBoolean("deletarColiseuIniciar")) {
			// The blocks are already air, so emptying the list keeps later code from touching
			// them. The feast is scheduled only on this branch.
			coliseumBlocks.clear();
			GameTimer.scheduleFeast();
		} else {
			log("/ Timer do feast foi pulado.");
		}
		gameState = GameState.JOGO;
	}
	
	/**
	 * Every online player is teleported to teleportarArenaFinal, including when the arenaFinal
	 * option is off. GameTimer.finished marks the final arena as running for the listeners.
	 */
	public static void startFinalArena() {
		GameTimer.finished = true;
		if(settingsConfig.getBoolean("arenaFinal")) {
			// With finalArena true, spawnSchematic ignores this location and pastes at (0, 200, 0)
			// itself. It does nothing at all when spawnarSchematic is off.
			spawnSchematic(new Location(Bukkit.getWorld("world"), 0, 200, 0), false, true);
			for(String x : messagesConfig.getStringList("arenaFinal")) {
				Bukkit.broadcastMessage(x.replace("{prefix}", prefix).replace("&", "§"));
			}
		}
		for(Player players : Bukkit.getOnlinePlayers()) {
			// Coordinates are read as whole numbers, so players land on the block corner in world
			// "world".
			players.teleport(new Location(Bukkit.getWorld("world"), settingsConfig.getInt("teleportarArenaFinal.x"), settingsConfig.getInt("teleportarArenaFinal.y"), settingsConfig.getInt("teleportarArenaFinal.z")));
		}
		new me.zenveren.iiiIiiI.FinalArenaTimer();
	}
	
	/**
	 * Gives a Portuguese display name for bare hands (AIR) and for common tools, soup, bowl and
	 * compass. Any other material falls back to its enum name, for example "BOW".
	 */
	public static String getItemName(ItemStack item) {
		String string = null;
		if(item.getType() == Material.AIR) {
			string = "Soco";
		} else if(item.getType() == Material.WOOD_SWORD) {
			string = "Espada de madeira";
		} else if(item.getType() == Material.STONE_SWORD) {
			string = "Espada de pedra";
		} else if(item.getType() == Material.IRON_SWORD) {
			string = "Espada de ferro";
		} else if(item.getType() == Material.DIAMOND_SWORD) {
			string = "Espada de diamante";
		} else if(item.getType() == Material.GOLD_SWORD) {
			string = "Espada de ouro";
		} else if(item.getType() == Material.WOOD_AXE) {
			string = "Machado de madeira";
		} else if(item.getType() == Material.STONE_AXE) {
			string = "Machado de pedra";
		} else if(item.getType() == Material.IRON_AXE) {
			string = "Machado de ferro";
		} else if(item.getType() == Material.DIAMOND_AXE) {
			string = "Machado de diamante";
		} else if(item.getType() == Material.GOLD_AXE) {
			string = "Machado de ouro";
		} else if(item.getType() == Material.WOOD_SPADE) {
			string = "Pa de madeira";
		} else if(item.getType() == Material.STONE_SPADE) {
			string = "Pa de pedra";
		} else if(item.getType() == Material.IRON_SPADE) {
			string = "Pa de ferro";
		} else if(item.getType() == Material.DIAMOND_SPADE) {
			string = "Pa de diamante";
		} else if(item.getType() == Material.GOLD_SPADE) {
			string = "Pa de ouro";
		} else if(item.getType() == Material.WOOD_PICKAXE) {
			string = "Picareta de madeira";
		} else if(item.getType() == Material.STONE_PICKAXE) {
			string = "Picareta de pedra";
		} else if(item.getType() == Material.IRON_PICKAXE) {
			string = "Picareta de ferro";
		} else if(item.getType() == Material.DIAMOND_PICKAXE) {
			string = "Picareta de diamante";
		} else if(item.getType() == Material.GOLD_PICKAXE) {
			string = "Picareta de ouro";
		} else if(item.getType() == Material.STICK) {
			string = "Graveto";
		} else if(item.getType() == Material.MUSHROOM_SOUP) {
			string = "Sopa";
		} else if(item.getType() == Material.BOWL) {
			string = "Tigela";
		} else if(item.getType() == Material.COMPASS) {
			string = "Bussola";
		} else {
			string = item.getType().toString();
		}
		return string;
	}
	
	/**
	 * Streams the resource into the file in 1024-byte chunks until read returns 0 or less. Any
	 * exception, including a null resource, is printed and not rethrown, so loadConfigs goes on
	 * and loads whatever file exists.
	 */
	public static void copyResource(InputStream resource, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len = resource.read(buffer);
			while(len > 0) {
				out.write(buffer, 0, len);
				len = resource.read(buffer);
			}
			out.close();
			resource.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Set when checkWinner finds one player left. winner is the Player looked up from that
	 * remaining name.
	 */
	public static boolean gameEnded = false;
	public static Player winner;
	
	/**
	 * Seconds left before the server shuts down after a win. The win task lowers it and nothing
	 * resets it.
	 */
	private static int countdown = 20;
	
	/**
	 * Ends the match when exactly one name remains. It cancels the game timer and the final-arena
	 * timer if one exists, builds a 4×4 platform of cake over glass 50 blocks above the winner's
	 * highest block, puts the winner 5 blocks above it with a map and a water bucket, and starts
	 * three repeating tasks. The first run of the countdown is at tick 0 and leaves 19. Spectators
	 * are kicked when it reaches 1, after 18 seconds, and the winner is kicked and the server shut
	 * down at 0, after 19 seconds.
	 */
	public static void checkWinner() {
		if(playersInGame.size() == 1) {
			winner = Bukkit.getPlayer(playersInGame.get(0));
			gameEnded = true;
			GameTimer.task.cancel();
			if(me.zenveren.iiiIiiI.FinalArenaTimer.task != null) {
				me.zenveren.iiiIiiI.FinalArenaTimer.task.cancel();
			}
			winner.setVelocity(new Vector(0, 3, 0));
			Location platform = winner.getWorld().getHighestBlockAt(winner.getLocation()).getLocation().add(0, 50, 0);
			// x and z run from -1 to 2, four values each, so 16 cake blocks are placed, each with
			// glass directly below it.
			for(int x = -1; x <= 2; x++) {
				for(int z = -1; z <= 2; z++) {
					platform.clone().add(x, 0, z).getBlock().setType(Material.CAKE_BLOCK);
					platform.clone().add(x, -1, z).getBlock().setType(Material.GLASS);
				}
			}
			winner.getInventory().clear();
			winner.getInventory().setArmorContents(null);
			winner.setAllowFlight(true);
			winner.teleport(platform.add(0, 5, 0));
			winner.getInventory().setItem(0, new ItemStack(Material.MAP));
			winner.getInventory().setItem(8, new ItemStack(Material.WATER_BUCKET));
			winner.playSound(winner.getLocation(), Sound.LEVEL_UP, 1, 1);
			new BukkitRunnable() {
				@Override
				public void run() {
					--countdown;
					switch(countdown) {
					case 1:						
						for(String nomes : spectators) {
							Bukkit.getPlayer(nomes).kickPlayer(messagesConfig.getString("kickadoEspectador").replace("{jogador}", winner.getName()).replace("&", "§"));
						}
						break;
					case 0:
						if(winner != null) {
							if(winner.isOnline()) {
								winner.kickPlayer(messagesConfig.getString("voceGanhou").replace("{jogador}", winner.getName()).replace("&", "§"));
							}
						}
						Bukkit.shutdown();
						break;
					}
				}
			}.runTaskTimer(plugin, 0, 20);
			// Repeats the congratulation message every 120 ticks, which is 6 seconds.
			new BukkitRunnable() {
				@Override
				public void run() {
					Bukkit.broadcastMessage(messagesConfig.getString("parabensGanhou").replace("{jogador}", winner.getName()).replace("&", "§"));
				}
			}.runTaskTimer(plugin, 0, 120);
			// Every 40 ticks, which is 2 seconds, spawns three fireworks at the winner. All three
			// share one meta with power 3.
			new BukkitRunnable() {
				@Override
				public void run() {
					Firework f = winner.getWorld().spawn(winner.getLocation(), Firework.class);
					Firework f2 = winner.getWorld().spawn(winner.getLocation(), Firework.class);
					Firework f3 = winner.getWorld().spawn(winner.getLocation(), Firework.class);
				    FireworkMeta fm = f.getFireworkMeta();
				    FireworkEffect effect = FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL_LARGE).withColor(Color.ORANGE).withFade(Color.BLUE).build();
				    fm.addEffect(effect);
				    fm.setPower(3);
				    f.setFireworkMeta(fm);
				    f2.setFireworkMeta(fm);
				    f3.setFireworkMeta(fm);
				}
			}.runTaskTimer(plugin, 0, 40);
		}
		// Checked on its own: after the one-player branch the list still holds one name, so this
		// shutdown only happens when nobody is left.
		if(playersInGame.size() == 0) {
			Bukkit.shutdown();
		}
	}
	
	/**
	 * Counts the files loadConfigs copied. It is static and never reset, so a second call adds to
	 * the earlier count.
	 */
	private static int createdFiles = 0;
	
	/**
	 * For each missing file, copies the bundled default into the data folder, creating the
	 * schematic and itens folders as needed, then loads the YAML files into Main's fields.
	 * scoreboard.yml goes to langConfig, kits.yml to config, mensagens.yml to messagesConfig,
	 * setup.yml to settingsConfig, itens/feast.yml to dataConfig and itens/minifeast.yml to
	 * extraConfig.
	 */
	public static void loadConfigs() {
		File kitsFile = new File(plugin.getDataFolder(), "kits.yml");
		File messagesFile = new File(plugin.getDataFolder(), "mensagens.yml");
		File setupFile = new File(plugin.getDataFolder(), "setup.yml");
		File scoreboardFile = new File(plugin.getDataFolder(), "scoreboard.yml");
		File feastItemsFile = new File(plugin.getDataFolder()+"/itens", "feast.yml");
		File minifeastItemsFile = new File(plugin.getDataFolder()+"/itens", "minifeast.yml");
		File coliseumFile = new File(plugin.getDataFolder()+"/schematic", "coliseu.schematic");
		File minifeastSchematicFile = new File(plugin.getDataFolder()+"/schematic", "minifeast.schematic");
		File feastSchematicFile = new File(plugin.getDataFolder()+"/schematic", "feast.schematic");
		File arenaFile = new File(plugin.getDataFolder()+"/schematic", "arena.schematic");
		File cakeFile = new File(plugin.getDataFolder(), "bolo.png");
		// bolo.png is copied like the others but is not counted in createdFiles and is not loaded
		// here.
		if(!cakeFile.exists()) {
			cakeFile.getParentFile().mkdirs();
			copyResource(plugin.getResource("me/zenveren/iIiiiiI/e.png"), cakeFile);
		}
		if(!feastSchematicFile.exists()) {
			createdFiles++;
			new File(plugin.getDataFolder()+"/schematic").mkdirs();
			feastSchematicFile.getParentFile().mkdirs();
			copyResource(plugin.getResource("me/zenveren/iIiiiiI/a/c.schematic"), new File(plugin.getDataFolder()+"/schematic", "feast.schematic"));
		}
		if(!coliseumFile.exists()) {
			createdFiles++;
			coliseumFile.getParentFile().mkdirs();
			log("/ Feast e o coliseu feito por: ExampleBuilder.");
			copyResource(plugin.getResource("me/zenveren/iIiiiiI/a/a.schematic"), new File(plugin.getDataFolder()+"/schematic", "coliseu.schematic"));
		}
		if(!arenaFile.exists()) {
			createdFiles++;
			arenaFile.getParentFile().mkdirs();
			copyResource(plugin.getResource("me/zenveren/iIiiiiI/a/d.schematic"), new File(plugin.getDataFolder()+"/schematic", "arena.schematic"));
		}
		if(!minifeastSchematicFile.exists()) {
			createdFiles++;
			minifeastSchematicFile.getParentFile().mkdirs();
			copyResource(plugin.getResource("me/zenveren/iIiiiiI/a/b.schematic"), new File(plugin.getDataFolder()+"/schematic", "minifeast.schematic"));
		}
		if(!feastItemsFile.exists()) {
			createdFiles++;
			new File(plugin.getDataFolder()+"/itens").mkdirs();
			feastItemsFile.getParentFile().mkdirs();
			copyResource(plugin.getResource("me/zenveren/iIiiiiI/b/a.yml"), new File(plugin.getDataFolder()+"/itens", "feast.yml"));
		}
		if(!minifeastItemsFile.exists()) {
			createdFiles++;
			minifeastItemsFile.getParentFile().mkdirs();
			copyResource(plugin.getResource("me/zenveren/iIiiiiI/b/b.yml"), new File(plugin.getDataFolder()+"/itens", "minifeast.yml"));
		}
		if(!setupFile.exists()) {
			createdFiles++;
			setupFile.getParentFile().mkdirs();
			copyResource(plugin.getResource("me/zenveren/iIiiiiI/d.yml"), new File(plugin.getDataFolder(), "setup.yml"));
		}
		if(!kitsFile.exists()) {
			createdFiles++;
			kitsFile.getParentFile().mkdirs();
			copyResource(plugin.getResource("me/zenveren/iIiiiiI/a.yml"), new File(plugin.getDataFolder(), "kits.yml"));
		}
		if(!messagesFile.exists()) {
			createdFiles++;
			messagesFile.getParentFile().mkdirs();
			copyResource(plugin.getResource("me/zenveren/iIiiiiI/b.yml"), new File(plugin.getDataFolder(), "mensagens.yml"));
		}
		if(!scoreboardFile.exists()) {
			createdFiles++;
			scoreboardFile.getParentFile().mkdirs();
			copyResource(plugin.getResource("me/zenveren/iIiiiiI/c.yml"), new File(plugin.getDataFolder(), "scoreboard.yml"));
		}
		
		// Loading comes after all the copies, so on a first start the freshly copied defaults are
		// what gets read.
		langConfig = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "scoreboard.yml"));
		config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "kits.yml"));
		messagesConfig = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "mensagens.yml"));
		settingsConfig = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "setup.yml"));
		dataConfig = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder()+"/itens", "feast.yml"));
		extraConfig = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder()+"/itens", "minifeast.yml"));
		if(createdFiles == 0) {
			log("/ Configuracoes carregadas.");
		} else {
			log("/ "+createdFiles+" arquivo(s) criado(s).");
		}
		// If mensagens.yml has no prefix key, getString returns null and this line throws.
		prefix = messagesConfig.getString("prefix").replace("&", "§");
	}
	
	/**
	 * When ativarAutomessage is on, copies the message list and broadcasts one message picked at
	 * random on each run. Delay and period are in seconds, times 20 ticks: a delay of 30 gives 600
	 * ticks. An empty list makes nextInt(0) throw on every run. Calling this again adds the
	 * messages a second time and starts another task.
	 */
	public static void startAutoMessages() {
		if(messagesConfig.getBoolean("ativarAutomessage")) {
			for(String x : messagesConfig.getStringList("mensagensAutomessage")) {
				autoMessages.add(x);
			}
			new BukkitRunnable() {
				@Override
				public void run() {
					Random r = new Random();
					Bukkit.broadcastMessage(autoMessages.get(r.nextInt(autoMessages.size())).replace("{prefix}", prefix).replace("&", "§"));
				}
			}.runTaskTimer(plugin, messagesConfig.getInt("automessageDelay") * 20, messagesConfig.getInt("automessagePeriodo") * 20);
		}
	}
	
	/**
	 * Splits seconds into zero-padded minutes and seconds: 125 gives "02:05". Minutes are not
	 * capped, so 3600 gives "60:00".
	 */
	public static String formatTime(int time) {
	    int min = time / 60;
	    int sec = time % 60;
	        
	    String minf = (min < 10 ? "0" : "") + min;
	    String secf = (sec < 10 ? "0" : "") + sec;
	    return minf+":"+secf;
	}
	
	/**
	 * Builds a wall on the lines x = ±500 and z = ±500, from y 0 to 250, loading chunks as it
	 * goes. Each pass places 2 × 1001 × 251 = 502,502 blocks. The four corner columns are covered
	 * by both passes, so borderBlocks holds 1,005,004 entries with corners listed twice. Each
	 * block gets a random id from forcefieldBlocks, and an empty list makes nextInt(0) throw. This
	 * runs inside init on the calling thread.
	 */
	public static void generateBorder() {
		log("/ Gerando borda...");
		for(Integer i : settingsConfig.getIntegerList("blocosForcefield")) {
			forcefieldBlocks.add(i);
		}
		log("/ Blocos FF: "+forcefieldBlocks+".");
		// The loop walks all 1001 x values, but only the two ends pass the check.
		for(int x = -500; x <= 500; x++) {
			if(x == -500 || x == 500) {
				for(int z = -500; z <= 500; z++) {
					for(int y = 0; y <= 250; y++) {
						Location loc = new Location(Bukkit.getWorld("world"), x, y, z);
						if(!loc.getChunk().isLoaded()) {
							loc.getChunk().load();
						}
						Block block = loc.getBlock();
						borderBlocks.add(block);
						// Looks up the Material by its numeric id, so the config must hold ids
						// that Material.getMaterial(int) knows.
						loc.getBlock().setType(Material.getMaterial(forcefieldBlocks.get(new Random().nextInt(forcefieldBlocks.size()))));
					}
				}
			}
		}
		log("/ [-----     ] 50%...");
		for(int z = -500; z <= 500; z++) {
			if(z == -500 || z == 500) {
				for(int x = -500; x <= 500; x++) {
					for(int y = 0; y <= 250; y++) {
						Location loc = new Location(Bukkit.getWorld("world"), x, y, z);
						if(!loc.getChunk().isLoaded()) {
							loc.getChunk().load();
						}
						Block block = loc.getBlock();
						borderBlocks.add(block);
						loc.getBlock().setType(Material.getMaterial(forcefieldBlocks.get(new Random().nextInt(forcefieldBlocks.size()))));
					}
				}
			}
		}
		log("/ [----------] 100%.");
		log("/ Borda gerada.");
	}
	
	/**
	 * Deletes the children before the directory, because File.delete does not remove a directory
	 * that still has entries. The results of delete are ignored.
	 */
	public static void deleteRecursive(File fileOrDirectory) {
		if(fileOrDirectory.isDirectory()) {
			for(String child : fileOrDirectory.list()) {
				deleteRecursive(new File(fileOrDirectory, child));
			}
		}
		fileOrDirectory.delete();
	}
	
	/**
	 * Pastes one of three schematics from the schematic folder when spawnarSchematic is on.
	 * finalArena uses nomeSchematicArenaFinal at (0, 200, 0) and returns before the success log.
	 * feast uses nomeSchematicFeast, and anything else uses nomeSchematic. A null location pastes
	 * at (0, 200, 0), otherwise it pastes at the location, and each case passes its own set of
	 * flags to paste. An IOException is logged and ends the call.
	 */
	public static void spawnSchematic(Location location, boolean feast, boolean finalArena) {
		if(!settingsConfig.getBoolean("spawnarSchematic"))
			return;
		log("/ Spawnando schematic..");
	 	try {
	 		Schematic schematic = null;
	 		if(finalArena) {
	 			schematic = Schematic.load(new File(plugin.getDataFolder()+"/schematic", settingsConfig.getString("nomeSchematicArenaFinal")));
	 			Schematic.paste(Bukkit.getWorld("world"), new Location(Bukkit.getWorld("world"), 0, 200, 0), schematic, true, false, false);
	 			return;
	 		} else {
	 			if(feast) {
	 				schematic = Schematic.load(new File(plugin.getDataFolder()+"/schematic", settingsConfig.getString("nomeSchematicFeast")));
	 			} else {
	 				schematic = Schematic.load(new File(plugin.getDataFolder()+"/schematic", settingsConfig.getString("nomeSchematic")));
	 			}
	 			if(location == null) {
		 			Schematic.paste(Bukkit.getWorld("world"), new Location(Bukkit.getWorld("world"), 0, 200, 0), schematic, false, true, false);
		 		} else {
		 			Schematic.paste(Bukkit.getWorld("world"), location, schematic, false, false, true);
		 		}
	 		}
	 	} catch(IOException e) {
	 		log("/ Não foi possivel spawnar o schematic.");
	 		return;
	 	}
	 	if(feast) {
	 		log("/ Schematic: "+settingsConfig.getString("nomeSchematicFeast")+" foi spawnado.");
	 	} else {
	 		log("/ Schematic: "+settingsConfig.getString("nomeSchematic")+" foi spawnado.");
	 	}
	}
	
	/**
	 * Writes to the server logger with the plugin tag in front.
	 */
	public static void log(String message) {
		plugin.getServer().getLogger().info("[kNetinHG] "+message);
	}
	
	/**
	 * When ativarMinifeast is on, schedules four one-shot minifeasts at tempoM1 to tempoM4
	 * seconds, times 20 ticks. Each picks nextInt(500) for x and z, which is 0–499, and adds 200
	 * to any value below 200, so 37 becomes 237. That gives 200–499, with 200–399 twice as likely
	 * as 400–499. A random sign is then applied, so every minifeast lands inside the ±500 border.
	 */
	public static void scheduleMinifeasts() {
		if(!settingsConfig.getBoolean("ativarMinifeast"))
			return;
		int t1 = settingsConfig.getInt("tempoM1");
		int t2 = settingsConfig.getInt("tempoM2");
		int t3 = settingsConfig.getInt("tempoM3");
		int t4 = settingsConfig.getInt("tempoM4");
		new BukkitRunnable() {
			public void run() {
				Random r = new Random();
				int x = r.nextInt(500), z = r.nextInt(500);
				if(x < 200) {
					x = x + 200;
				}
				if(z < 200) {
					z = z + 200;
				}
				if(new Random().nextBoolean()) {
					x = -x;
				}
				if(new Random().nextBoolean()) {
					z = -z;
				}
				spawnMinifeast(x, z);
			}	
		}.runTaskLater(plugin, t1 * 20);
		new BukkitRunnable() {
			public void run() {
				Random r = new Random();
				int x = r.nextInt(500), z = r.nextInt(500);
				if(x < 200) {
					x = x + 200;
				}
				if(z < 200) {
					z = z + 200;
				}
				if(new Random().nextBoolean()) {
					x = -x;
				}
				if(new Random().nextBoolean()) {
					z = -z;
				}
				spawnMinifeast(x, z);
			}	
		}.runTaskLater(plugin, t2 * 20);
		new BukkitRunnable() {
			public void run() {
				Random r = new Random();
				int x = r.nextInt(500), z = r.nextInt(500);
				if(x < 200) {
					x = x + 200;
				}
				if(z < 200) {
					z = z + 200;
				}
				if(new Random().nextBoolean()) {
					x = -x;
				}
				if(new Random().nextBoolean()) {
					z = -z;
				}
				spawnMinifeast(x, z);
			}	
		}.runTaskLater(plugin, t3 * 20);
		new BukkitRunnable() {
			public void run() {
				Random r = new Random();
				int x = r.nextInt(500), z = r.nextInt(500);
				if(x < 200) {
					x = x + 200;
				}
				if(z < 200) {
					z = z + 200;
				}
				if(new Random().nextBoolean()) {
					x = -x;
				}
				if(new Random().nextBoolean()) {
					z = -z;
				}
				spawnMinifeast(x, z);
			}
		}.runTaskLater(plugin, t4 * 20);
	}
	
	/**
	 * Pastes the minifeast 2 blocks above the highest block at (x, z). The announcement is sent
	 * even when loading fails. Its placeholders give a 100-block window: x = -300 shows {x+} as
	 * -250 and {x-} as -350.
	 */
	public static void spawnMinifeast(int x, int z) {
		try {
			Schematic schematic = Schematic.load(new File(plugin.getDataFolder()+"/schematic", settingsConfig.getString("nomeSchematicMinifeast")));
			Schematic.paste(Bukkit.getWorld("world"), new Location(Bukkit.getWorld("world"), x, Bukkit.getWorld("world").getHighestBlockYAt(x, z) + 2, z), schematic);
	 	} catch(IOException e) {
	 		log("/ Nao foi possivel spawnar o minifeast.");
	 	}
		Bukkit.broadcastMessage(messagesConfig.getString("spawnouMinifeast").replace("{x+}", ""+(x+50)).replace("{x-}", ""+(x-50)).replace("{z+}", ""+(z+50)).replace("{z-}", ""+(z-50)).replace("&", "§"));
	}
	
	/**
	 * Set when the feast countdown ends. After that, clearArea does nothing.
	 */
	public static boolean feastDone = false;
	/**
	 * Seconds left in the feast countdown. Each run of the feast task lowers it by one.
	 */
	private static int feastTimer;
	
	/**
	 * Clears every column whose block at the location's height lies within 20 blocks of it, taking
	 * everything above that block, then pastes the feast schematic there. The offset (12, 16) is
	 * exactly 20 away and is cleared, while (15, 15) is about 21.2 away and is skipped. Blocks are
	 * always taken from world "world".
	 */
	public static void clearArea(Location location) {
		if(feastDone)
			return;
		Integer raio = 20;
		for(double x = -raio; x <= raio; x++) {
			for(double z = -raio; z <= raio; z++) {
				Location localN = new Location(Bukkit.getWorld("world"), location.getX() + x, location.getY(), location.getZ() + z);
				double distancia = localN.distance(location);
				if(distancia <= raio) {
					clearColumn(localN.getBlock());
				}
			}
		}
		spawnSchematic(location, true, false);
	}
	
	/**
	 * {y} is shown as the block Y plus 2. {tempo} is the remaining feast time as mm:ss.
	 */
	private static void broadcastFeastTimer(Location local) {
		for(String x : messagesConfig.getStringList("spawnandoFeast")) {
			Bukkit.broadcastMessage(x.replace("{prefix}", prefix).replace("&", "§").replace("{y}", (local.getBlockY() + 2)+"").replace("{tempo}", formatTime(feastTimer)).replace("{x}", local.getBlockX()+"").replace("{z}", local.getBlockZ()+""));
		}
	}
	
	private static void broadcastFeastSpawned(Location local) {
		for(String x : messagesConfig.getStringList("spawnouFeast")) {
			Bukkit.broadcastMessage(x.replace("{prefix}", prefix).replace("&", "§").replace("{y}", (local.getBlockY() + 2)+"").replace("{x}", local.getBlockX()+"").replace("{z}", local.getBlockZ()+""));
		}
	}
	
	/**
	 * The running feast countdown. spawnFeast cancels it if a feast already finished.
	 */
	public static BukkitTask feastTask = null;
	
	/**
	 * Clears the area and pastes the feast at once, then counts down from tempoTimerFeast seconds.
	 * The counter is announced at 300, 120, 60, 30 and 10 seconds. At 0 every chest in feastChests
	 * is filled, the list is emptied and feastDone is set. GameCommands.feastSpawning stays true
	 * for the whole countdown.
	 */
	public static void spawnFeast(Location local) {
		// If a feast already finished, the old task is cancelled, clearArea then returns at once
		// because feastDone is set, and a new countdown still starts with whatever feastChests
		// holds.
		if(feastDone)
			feastTask.cancel();
		clearArea(local);
		feastTimer = settingsConfig.getInt("tempoTimerFeast");
		me.zenveren.iiIiiiI.GameCommands.feastSpawning = true;
		feastTask = new BukkitRunnable() {
			public void run() {
				// The value is lowered before it is checked, and the first run is at tick 0, so
				// 600 reaches 0 on the 600th run, about 599 seconds in. A value of 0 or less from
				// the config never meets case 0, and the task keeps running.
				--feastTimer;
				switch(feastTimer) {
					case 300:
						broadcastFeastTimer(local);
						break;
					case 120:
						broadcastFeastTimer(local);
						break;
					case 60:
						broadcastFeastTimer(local);
						break;
					case 30:
						broadcastFeastTimer(local);
						break;
					case 10:
						broadcastFeastTimer(local);
						break;
					case 0:
						broadcastFeastSpawned(local);
						me.zenveren.iiIiiiI.GameCommands.feastSpawning = false;
						// Only blocks that are still chests are filled. update(true) forces the
						// chest state to be written back.
						for(Block x : feastChests) {
							if(x.getType() == Material.CHEST) {
								Chest chest = (Chest) x.getState();
								fillChest(chest);
								chest.update(true);
							}
						}
						feastChests.clear();
						feastDone = true;
						cancel();
						break;
				}
			}
		}.runTaskTimer(plugin, 0, 20);
	}
	
	/**
	 * Rolls each feast entry from 0 through itensTotais inclusive. The do-while runs entry 0 even
	 * when itensTotais is negative. nextInt(100) gives 0–99 and the check uses <=, so porcentagem
	 * 30 means a 31 in 100 chance. Each placed stack goes into a random slot 0–26, and a later
	 * entry can overwrite an earlier one.
	 */
	public static void fillChest(Chest chest) {
		int i = 0;
		do {
			Random r = new Random();
			if(r.nextInt(100) <= dataConfig.getInt("porcentagem")) {
				chest.getInventory().setItem(r.nextInt(27), createStack(Material.getMaterial(dataConfig.getInt("itens."+i+".itemID")), dataConfig.getInt("itens."+i+".quantidade"), (short) dataConfig.getInt("itens."+i+".durabilidade")));
			}
			i++;
		} while(i <= dataConfig.getInt("itensTotais"));
		chest.update();
	}
	
	/**
	 * Sets every block above the given one to air, up to maxHeight - 1. The given block itself is
	 * kept, so the ground of the cleared circle stays.
	 */
	public static void clearColumn(Block block) {
		Location loc = block.getLocation();
		loc.setY(loc.getY() + 1);
		Block currentBlock = Bukkit.getWorld("world").getBlockAt(loc);
		while(loc.getY() < Bukkit.getWorld("world").getMaxHeight()) {
			currentBlock.setType(Material.AIR);
			loc.setY(loc.getY() + 1);
			currentBlock = Bukkit.getWorld("world").getBlockAt(loc);
		}
	}
	
	/**
	 * Cuts names of 13 to 16 characters down to 12: a 15-character name loses its last 3. Shorter
	 * or longer names come back unchanged.
	 */
	public static String trimName(String name) {
		if(name.length() == 16) {
			return name.substring(0, name.length() - 4);
		} else if(name.length() == 15) {
			return name.substring(0, name.length() - 3);
		} else if(name.length() == 14) {
			return name.substring(0, name.length() - 2);
		} else if(name.length() == 13) {
			return name.substring(0, name.length() - 1);
		}
		return name;
	}
	
	/**
	 * Registers six shapeless recipes, each making one mushroom soup named from a sopas.* key in
	 * mensagens.yml. The first one only takes INK_SACK with data value 3. Calling this again
	 * registers the same recipes again.
	 */
	public static void createSoupRecipes() {
		ItemStack sopa_cacau = new ItemStack(Material.MUSHROOM_SOUP, 1);
		ItemMeta sopa_cacau_meta = sopa_cacau.getItemMeta();
		sopa_cacau_meta.setDisplayName(messagesConfig.getString("sopas.cacau").replace("&", "§"));
 	    sopa_cacau.setItemMeta(sopa_cacau_meta);
 	    ShapelessRecipe sopa_cacau_receita = new ShapelessRecipe(sopa_cacau);
 	    sopa_cacau_receita.addIngredient(1, Material.INK_SACK, 3);
 	    sopa_cacau_receita.addIngredient(1, Material.BOWL);
 	    plugin.getServer().addRecipe(sopa_cacau_receita);

 	    ItemStack sopa_cacto = new ItemStack(Material.MUSHROOM_SOUP, 1);
 	    ItemMeta sopa_cacto_meta = sopa_cacto.getItemMeta();
 	    sopa_cacto_meta.setDisplayName(messagesConfig.getString("sopas.cacto").replace("&", "§"));
 	    sopa_cacto.setItemMeta(sopa_cacto_meta);
 	    ShapelessRecipe sopa_cacto_receita = new ShapelessRecipe(sopa_cacto);
 	    sopa_cacto_receita.addIngredient(1, Material.CACTUS);
 	    sopa_cacto_receita.addIngredient(1, Material.BOWL);
 	    plugin.getServer().addRecipe(sopa_cacto_receita);
 	    
 	    ItemStack sopa_florec = new ItemStack(Material.MUSHROOM_SOUP, 1);
 	    ItemMeta sopa_florec_meta = sopa_florec.getItemMeta();
 	    sopa_florec_meta.setDisplayName(messagesConfig.getString("sopas.flor").replace("&", "§"));
 	    sopa_florec.setItemMeta(sopa_florec_meta);
 	    ShapelessRecipe sopa_florec_receita = new ShapelessRecipe(sopa_florec);
 	    sopa_florec_receita.addIngredient(1, Material.RED_ROSE);
 	    sopa_florec_receita.addIngredient(1, Material.YELLOW_FLOWER);
 	    sopa_florec_receita.addIngredient(1, Material.BOWL);
 	    plugin.getServer().addRecipe(sopa_florec_receita);
 	    
 	    ItemStack sopa_nether = new ItemStack(Material.MUSHROOM_SOUP, 1);
 	    ItemMeta sopa_nether_meta = sopa_nether.getItemMeta();
 	    sopa_nether_meta.setDisplayName(messagesConfig.getString("sopas.nether").replace("&", "§"));
 	    sopa_nether.setItemMeta(sopa_nether_meta);
 	    ShapelessRecipe sopa_nether_receita = new ShapelessRecipe(sopa_nether);
 	    sopa_nether_receita.addIngredient(1, Material.NETHER_STALK);
 	    sopa_nether_receita.addIngredient(1, Material.BOWL);
 	    plugin.getServer().addRecipe(sopa_nether_receita);
 	    
 	    ItemStack sopa_abobora = new ItemStack(Material.MUSHROOM_SOUP, 1);
 	    ItemMeta sopa_abobora_meta = sopa_abobora.getItemMeta();
 	    sopa_abobora_meta.setDisplayName(messagesConfig.getString("sopas.abobora").replace("&", "§"));
 	    sopa_abobora.setItemMeta(sopa_abobora_meta);
 	    ShapelessRecipe sopa_abobora_receita = new ShapelessRecipe(sopa_abobora);
 	    sopa_abobora_receita.addIngredient(1, Material.PUMPKIN_SEEDS);
 	    sopa_abobora_receita.addIngredient(1, Material.BOWL);
 	    plugin.getServer().addRecipe(sopa_abobora_receita);
 	    
 	    ItemStack sopa_melancia = new ItemStack(Material.MUSHROOM_SOUP, 1);
 	    ItemMeta sopa_melancia_meta = sopa_melancia.getItemMeta();
 	    sopa_melancia_meta.setDisplayName(messagesConfig.getString("sopas.melancia").replace("&", "§"));
 	    sopa_melancia.setItemMeta(sopa_melancia_meta);
 	    ShapelessRecipe sopa_melancia_receita = new ShapelessRecipe(sopa_melancia);
 	    sopa_melancia_receita.addIngredient(1, Material.MELON_SEEDS);
 	    sopa_melancia_receita.addIngredient(1, Material.BOWL);
 	    plugin.getServer().addRecipe(sopa_melancia_receita);
	}
	
	/**
	 * Fills hotbar slots 0–8 from itensEntrar.0 to itensEntrar.8, each entry into the slot of the
	 * same number. Missing entries are skipped and leave that slot as it was. ativarLore picks the
	 * lore-carrying version of the item.
	 */
	public static void giveEntranceItems(Player p) {
		int i = 0;
		do {
			if(settingsConfig.get("itensEntrar."+i) != null) {
				if(settingsConfig.getBoolean("itensEntrar."+i+".ativarLore")) {
					p.getInventory().setItem(i, createLoreItem(Material.getMaterial(settingsConfig.getInt("itensEntrar."+i+".itemID")), settingsConfig.getInt("itensEntrar."+i+".quantidade"), (short) settingsConfig.getInt("itensEntrar."+i+".durabilidade"), settingsConfig.getString("itensEntrar."+i+".nomeItem").replace("&", "§"), settingsConfig.getStringList("itensEntrar."+i+".lore")));
				} else {
					p.getInventory().setItem(i, createNamedItem(Material.getMaterial(settingsConfig.getInt("itensEntrar."+i+".itemID")), settingsConfig.getInt("itensEntrar."+i+".quantidade"), (short) settingsConfig.getInt("itensEntrar."+i+".durabilidade"), settingsConfig.getString("itensEntrar."+i+".nomeItem").replace("&", "§")));
				}
			}
			i++;
		} while(i < 9);
	}
	
	/**
	 * A single item carrying only a display name.
	 */
	public static ItemStack createItem(Material material, String name) {
		ItemStack item = new ItemStack(material);
		ItemMeta item_meta = item.getItemMeta();
		item_meta.setDisplayName(name);
		item.setItemMeta(item_meta);
 		return item;
 	}
	
	/**
	 * A single item with a display name and lore lines.
	 */
	public static ItemStack createItemWithLore(Material material, String name, List<String> lore) {
		ItemStack item = new ItemStack(material);
		ItemMeta item_meta = item.getItemMeta();
		item_meta.setDisplayName(name);
 		item_meta.setLore(lore);
		item.setItemMeta(item_meta);
 		return item;
 	}
	
	/**
	 * Durability is set before the meta is applied, and the meta holds only name and lore.
	 */
	public static ItemStack createItemWithLoreAndDurability(Material material, short durability, String name, List<String> lore) {
		ItemStack item = new ItemStack(material);
		ItemMeta item_meta = item.getItemMeta();
		item_meta.setDisplayName(name);
 		item_meta.setLore(lore);
 		item.setDurability(durability);
		item.setItemMeta(item_meta);
 		return item;
 	}
	
	/**
	 * Amount and durability are set on the stack before the name meta is applied back.
	 */
	public static ItemStack createNamedItem(Material material, int quantidade, short durabilidade, String name) {
		ItemStack item = new ItemStack(material);
		ItemMeta item_meta = item.getItemMeta();
		item_meta.setDisplayName(name);
		item.setAmount(quantidade);
		item.setDurability(durabilidade);
 		item.setItemMeta(item_meta);
 		return item;
 	}
	
	/**
	 * A plain stack with amount and durability and no meta, used for feast chest contents.
	 */
	public static ItemStack createStack(Material material, int quantidade, short durabilidade) {
		ItemStack item = new ItemStack(material);
		item.setAmount(quantidade);
		item.setDurability(durabilidade);
 		return item;
 	}
	
	/**
	 * The meta is applied first, then amount and durability are set on the stack.
	 */
	public static ItemStack createLoreItem(Material material, int quantidade, short durabilidade, String name, List<String> lore) {
		ItemStack item = new ItemStack(material);
		ItemMeta item_meta = item.getItemMeta();
		item_meta.setDisplayName(name);
 		item_meta.setLore(lore);
		item.setItemMeta(item_meta);
		item.setAmount(quantidade);
		item.setDurability(durabilidade);
 		return item;
 	}
	
	/**
	 * Builds the full item every time, then returns it only if the player has the permission.
	 * Otherwise it returns an AIR stack, which leaves the slot empty.
	 */
	public static ItemStack createPermissionItem(Player p, String permission, Material material, int quantidade, short durabilidade, String name, List<String> lore) {
		ItemStack item = new ItemStack(material);
		ItemMeta item_meta = item.getItemMeta();
		item_meta.setDisplayName(name);
 		item_meta.setLore(lore);
		item.setItemMeta(item_meta);
		item.setAmount(quantidade);
		item.setDurability(durabilidade);
		if(p.hasPermission(permission)) {
			return item;
		} else {
			return new ItemStack(Material.AIR);
		}
	}
}
