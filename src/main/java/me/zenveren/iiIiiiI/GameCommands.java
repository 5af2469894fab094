/*
 * Implements the game's chat commands for a Bukkit server. Each command name is tested in its own
 * if block, and the blocks read and change static match state held here and in GameManager,
 * GameListener and the three timer classes. The state checks on Main.gameState (INICIANDO,
 * INVENCIBILIDADE, JOGO) decide which commands act. Every message comes from Main.messagesConfig,
 * with '&' turned into the '§' colour prefix. The static fields here hold feast flags, who is in
 * admin mode with their saved gear, and the chat switch, and any class can reach them because they
 * are public static.
 */
package me.zenveren.iiIiiiI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.zenveren.API;
import me.zenveren.Main;
import me.zenveren.iiiiIiI.GameManager;
import me.zenveren.iiiiiII.GameListener;
import me.zenveren.iiiIiiI.GameTimer;
import me.zenveren.iiiIiiI.StartTimer;
import me.zenveren.iiiIiiI.InvincibilityTimer;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GameCommands implements CommandExecutor {
	/**
	 * Set to true by /feast just before a feast spawns, and checked so that a second /feast is
	 * refused. Nothing in this file sets it back to false.
	 */
	public static boolean feastSpawned;
	/**
	 * Only read here. While it is true, /arena refuses to start the final arena.
	 */
	public static boolean feastSpawning;
	/**
	 * Names of players now in admin mode. Whether the sender's name is in this list decides if
	 * /admin enters or leaves admin mode.
	 */
	public static ArrayList<String> adminPlayers;
	/**
	 * Inventory contents stored when a player enters admin mode, keyed by name, and put back when
	 * they leave. The next entry overwrites the entry, and this file never removes entries.
	 */
	public static HashMap<String, ItemStack[]> savedInventories;
	/** Armor saved on entering admin mode, keyed by player name. */
	public static HashMap<String, ItemStack[]> savedArmor;
	/**
	 * Flipped by /chat, and not read anywhere else in this file.
	 */
	public static boolean chatEnabled;

	static {
		// These static values are set once, when the class loads. They are then shared by every
		// use of this executor for the rest of the run.
		GameCommands.feastSpawned = false;
		GameCommands.feastSpawning = false;
		GameCommands.adminPlayers = new ArrayList<String>();
		GameCommands.savedInventories = new HashMap<String, ItemStack[]>();
		GameCommands.savedArmor = new HashMap<String, ItemStack[]>();
		GameCommands.chatEnabled = true;
	}

	/**
	 * Handles every command this executor is registered for by matching command.getName()
	 * case-insensitively. It returns false only for /tag with two or more arguments. Every other
	 * path returns true.
	 */
	public boolean onCommand(final CommandSender sender, final Command command,
			final String label, final String[] args) {
		// Non-player senders, such as the console, get true and no message, so none of the
		// commands below run for them.
		if (!(sender instanceof Player)) {
			return true;
		}
		final Player playerSender = (Player) sender;
		// Comando Iniciar
		if (command.getName().equalsIgnoreCase("iniciar")) {
			if (playerSender.hasPermission("netinhg.cmd.iniciar")) {
				// A forced start only works while the lobby countdown is running. In any other
				// state the sender is told a match is already under way.
				if (Main.gameState == GameManager.GameState.INICIANDO) {
					// With only one player online, the sender gets a warning, but the start still
					// goes ahead because there is no return here.
					if (Bukkit.getOnlinePlayers().length == 1) {
						playerSender
								.sendMessage(Main.messagesConfig.getString(
										"iniciarPoucosPlayers").replace("&",
										"§"));
					}
					// Each line of the "aoIniciar" list is broadcast. {jogadores} is replaced
					// first, then {prefix}, then '&', so '&' codes inside the prefix are converted
					// too. For example, with 5 players online, "&a{jogadores} online" becomes "§a5
					// online".
					for (final String broadList : Main.messagesConfig
							.getStringList("aoIniciar")) {
						Bukkit.broadcastMessage(broadList.replace(
								"{jogadores}",
								String.valueOf(Bukkit
										.getOnlinePlayers().length))
								.replace("{prefix}", GameManager.prefix)
								.replace("&", "§"));
					}
					// Cancels the lobby countdown's scheduled task before handing off to
					// startInvincibility. StartTimer.task must not be null here, because cancel is
					// called on it without a check.
					StartTimer.task.cancel();
					GameManager.startInvincibility();
					for (final Player online : Bukkit
							.getOnlinePlayers()) {
						// Only players still in training are moved, and each one is taken out
						// of training first. Everyone else stays where they are.
						if (GameListener.trainingPlayers.contains(online
								.getName())) {
							GameListener.trainingPlayers.remove(online
									.getName());
							// The teleport target is each player's own world at the integer
							// coordinates in teleportarSchematic. These are read again from
							// settings for every player moved.
							online
									.teleport(new Location(online
											.getWorld(), Main.settingsConfig
											.getInt("teleportarSchematic.x"),
											Main.settingsConfig
													.getInt("teleportarSchematic.y"),
											Main.settingsConfig
													.getInt("teleportarSchematic.z")));
						}
					}
				} else {
					playerSender.sendMessage(Main.messagesConfig.getString(
							"partidaEmAndamento").replace("&", "§"));
				}
			} else {
				// The sender lacks netinhg.cmd.iniciar.
				playerSender.sendMessage(Main.messagesConfig.getString("semPermissao").replace("&", "§"));
			}
		}
		// Comando Arena
		if (command.getName().equalsIgnoreCase("arena")) {
			// Caso o jogador possua permissão para executar o comando.
			if (playerSender.hasPermission("netinhg.cmd.arena")) {
				// Caso o jogo esteja na fase "Jogo".
				if (Main.gameState == GameManager.GameState.JOGO) {
					// Caso o Feast não esteja naquele momento spawnando.
					if (!GameCommands.feastSpawning) {
						// Caso a arena já tenha sido spawnada.
						if (GameTimer.finished) {
							// GameTimer.finished being true means the final arena was already
							// started, either by this command or by other code that sets the flag.
							playerSender.sendMessage(Main.messagesConfig
									.getString("arenaJaSpawnada").replace("&",
											"§"));
						} else {
							playerSender.sendMessage(Main.messagesConfig
									.getString("spawnouArenaFinal").replace(
											"&", "§"));
							// The flag is set before startFinalArena runs. A second /arena after this
							// point gets the "already spawned" message.
							GameTimer.finished = true;
							GameManager.startFinalArena();
							// Sets the match countdown to 2000, then cancels its task.
							GameTimer.timeLeft = 2000;
							GameTimer.task.cancel();
						}
					}
					// Caso o Feast esteja naquele momento spawnando.
					else {
						// A feast spawn in progress blocks the arena, so the two never start
						// together through this command.
						playerSender.sendMessage(Main.messagesConfig.getString(
								"spawnandoFeastArena").replace("&", "§"));
					}
				}
				// Caso o jogo não esteja na fase "Jogo".
				else {
					// Without netinhg.cmd.arena, /arena sends no message at all, because there is
					// no else for the permission check.
					playerSender.sendMessage(Main.messagesConfig.getString(
							"naoEstaEmJogo").replace("&", "§"));
				}
			}
		}
		// Comando Feast
		if (command.getName().equalsIgnoreCase("feast")) {
			if (playerSender.hasPermission("netinhg.cmd.feast")) {
				// This notice does not stop the command. The state and feastSpawned checks below
				// still run, so a feast can spawn after the arena.
				if (GameTimer.finished) {
					playerSender.sendMessage(Main.messagesConfig.getString(
							"arenaSpawnFeast").replace("&", "§"));
				}
				// A feast can only be spawned during the JOGO phase.
				if (Main.gameState != GameManager.GameState.JOGO) {
					playerSender.sendMessage(Main.messagesConfig.getString("erroFeastEstado").replace("&", "§"));
				} else if (GameCommands.feastSpawned) {
					// A feast has already been spawned, so the request is refused.
					playerSender.sendMessage(Main.messagesConfig.getString(
							"feastSpawnado").replace("&", "§"));
				} else {
					// The flag is set before spawnFeast is called, so any later /feast in this run
					// hits the feastSpawned branch above.
					GameCommands.feastSpawned = true;
					// The spot is the highest block at a random column in the world named "world",
					// whatever world the sender is in. Each of x and z comes from its own Random
					// with nextInt(70), so each lies in 0..69. For example, x=12 and z=55 give the
					// top block of column (12, 55).
					GameManager.spawnFeast(Bukkit.getWorld("world")
							.getHighestBlockAt(new Random().nextInt(70),
									new Random().nextInt(70)).getLocation());
					playerSender.sendMessage(Main.messagesConfig.getString(
							"playerSpawnouFeast").replace("&", "§"));
				}
			} else {
				playerSender.sendMessage(Main.messagesConfig.getString("semPermissao").replace("&", "§"));
			}
		}
		// Comando Tempo
		if (command.getName().equalsIgnoreCase("tempo")) {
			if (playerSender.hasPermission("netinhg.cmd.tempo")) {
				// Like /feast, this notice does not end the command. The new time is still applied
				// to the timer of the current state.
				if (GameTimer.finished) {
					playerSender.sendMessage(Main.messagesConfig.getString(
							"tempoEmArenaFinal").replace("&", "§"));
				}
				// Needs exactly one argument that parses as an int and has no '-'. "0" is
				// accepted. "-5" parses but is refused for its '-'. "abc" and "3000000000", which
				// is too big for an int, fail isInteger.
				if ((args.length != 1) || !isInteger(args[0])
						|| args[0].contains("-")) {
					playerSender.sendMessage(Main.messagesConfig.getString(
							"tempo.argumentosInvalidos").replace("&", "§"));
				} else {
					// Parsing cannot fail here, because isInteger accepted the same string. The
					// boxed Integer is unboxed for the limit checks below.
					final Integer time = Integer.parseInt(args[0]);
					// Each phase has its own upper limit and its own timer. In the lobby, /tempo
					// 1600 sets StartTimer.timeLeft to 1600, while /tempo 1601 is refused with
					// numeroGrandeIniciando.
					if (Main.gameState == GameManager.GameState.INICIANDO) {
						if (time > 1600) {
							playerSender.sendMessage(Main.messagesConfig.getString(
									"tempo.numeroGrandeIniciando").replace("&",
									"§"));
						} else {
							// The lobby timer takes the new value directly. The confirmation puts
							// the number in place of {tempo}.
							StartTimer.timeLeft = time;
							playerSender.sendMessage(Main.messagesConfig
									.getString("tempo.alterouTempo").replace(
											"{tempo}",
											time.toString()).replace("&", "§"));
						}
					} else {
						// Any state other than the three named here falls through both branches,
						// so a valid number is then neither applied nor answered.
						if (Main.gameState == GameManager.GameState.INVENCIBILIDADE) {
							// The invincibility timer accepts 0..1000. For example, 1000 is
							// applied and 1001 is refused.
							if (time > 1000) {
								playerSender.sendMessage(Main.messagesConfig
										.getString(
												"tempo.numeroGrandeInvencibilidade")
										.replace("&", "§"));
							} else {
								InvincibilityTimer.timeLeft = time;
								playerSender.sendMessage(Main.messagesConfig
										.getString("tempo.alterouTempo")
										.replace("{tempo}", time.toString())
										.replace("&", "§"));
							}
						} else if (Main.gameState == GameManager.GameState.JOGO) {
							// During the match, the match timer accepts 0..3600.
							if (time > 3600) {
								playerSender.sendMessage(Main.messagesConfig
										.getString("tempo.numeroGrandeJogo")
										.replace("&", "§"));
							} else {
								// The match timer takes the new value directly.
								GameTimer.timeLeft = time;
								playerSender.sendMessage(Main.messagesConfig
										.getString("tempo.alterouTempo")
										.replace("{tempo}", time.toString())
										.replace("&", "§"));
							}
						}
					}
				}
			} else {
				playerSender.sendMessage(Main.messagesConfig.getString("semPermissao").replace("&", "§"));
			}
		}
		// Comando Youtuber
		if (command.getName().equalsIgnoreCase("youtuber")) {
			// No permission is checked. Every player can use this, and each line of
			// "comandoYoutuber" is sent only to the sender.
			for (final String infoList : Main.messagesConfig
					.getStringList("comandoYoutuber")) {
				playerSender.sendMessage(infoList.replace("&", "§"));
			}
		}
		// Comando TPAll
		if (command.getName().equalsIgnoreCase("tpall")
				&& playerSender.hasPermission("netinhg.cmd.tpall")) {
			// Every online player is moved to the sender's current location, including the sender,
			// whose position stays the same.
			for (final Player pl : Bukkit.getOnlinePlayers()) {
				pl.teleport(playerSender);
			}
			Bukkit.broadcastMessage(Main.messagesConfig.getString(
					"broadcastTPAll").replace("&", "§"));
		}
		// Comando PVP
		if (command.getName().equalsIgnoreCase("pvp")) {
			if (playerSender.hasPermission("netinhg.cmd.pvp")) {
				// Only the sender's current world is switched. The broadcast goes to every online
				// player, whichever world they are in.
				if (playerSender.getWorld().getPVP()) {
					playerSender.getWorld().setPVP(false);
					Bukkit.broadcastMessage(Main.messagesConfig.getString(
							"pvp.desativouPVP").replace("&", "§"));
				} else {
					playerSender.getWorld().setPVP(true);
					Bukkit.broadcastMessage(Main.messagesConfig.getString(
							"pvp.ativouPVP").replace("&", "§"));
				}
			} else {
				playerSender.sendMessage(Main.messagesConfig.getString("semPermissao").replace("&", "§"));
			}
		}
		// Comando Info
		if (command.getName().equalsIgnoreCase("info")) {
			// {estado} is the enum name lowercased and then capitalized by WordUtils. For example,
			// INVENCIBILIDADE shows as "Invencibilidade".
			for (final String infoList : Main.messagesConfig.getStringList("info")) {
				// If the player has no kill count entry, String.valueOf turns the missing value
				// into the text "null".
				playerSender.sendMessage(infoList
						.replace("{kills}",
								String.valueOf(
										GameManager.kills
												.get(playerSender.getName())))
						.replace(
								"{estado}",
								WordUtils.capitalize(Main.gameState
										.toString().toLowerCase()))
						.replace(
								"{jogadores}",
								String.valueOf(Bukkit
										.getOnlinePlayers().length))
						.replace("&", "§"));
			}
		}
		// Comando Gamemode
		if (command.getName().equalsIgnoreCase("gamemode")) {
			if (playerSender.hasPermission("netinhg.cmd.gamemode")) {
				// Switches only between creative and survival. A player in any other game mode
				// gets no change and no message.
				if (playerSender.getGameMode() == GameMode.CREATIVE) {
					playerSender.setGameMode(GameMode.SURVIVAL);
					playerSender.sendMessage(Main.messagesConfig.getString("gm.survival").replace("&", "§"));
				} else if (playerSender.getGameMode() == GameMode.SURVIVAL) {
					playerSender.setGameMode(GameMode.CREATIVE);
					playerSender.sendMessage(Main.messagesConfig.getString("gm.criativo").replace("&", "§"));
				}
			} else {
				playerSender.sendMessage(Main.messagesConfig.getString(
						"semPermissao").replace("&", "§"));
			}
		}
		// Comando Spawn
		if (command.getName().equalsIgnoreCase("spawn")) {
			// Moving to spawn is only possible during the lobby phase. Afterwards the sender gets
			// spawnJaIniciou.
			if (Main.gameState == GameManager.GameState.INICIANDO) {
				// A player in training is taken out of it, healed to 20 health, moved to the
				// schematic point and stripped of items and armor. Then giveEntranceItems runs.
				if (GameListener.trainingPlayers.contains(playerSender.getName())) {
					GameListener.trainingPlayers.remove(playerSender.getName());
					// Health is set to 20.0 before the teleport and the inventory reset.
					playerSender.setHealth(20.0);
					playerSender.teleport(new Location(playerSender.getWorld(),
							Main.settingsConfig.getInt("teleportarSchematic.x"),
							Main.settingsConfig.getInt("teleportarSchematic.y"),
							Main.settingsConfig.getInt("teleportarSchematic.z")));
					// The inventory is cleared before giveEntranceItems runs. Clearing afterwards
					// would wipe the entrance items.
					playerSender.getInventory().clear();
					playerSender.getInventory().setArmorContents(null);
					GameManager.giveEntranceItems(playerSender);
					// Returning here skips the schematic check and the random teleport below.
					return true;
				}
				// When the schematic is enabled, players who are not in training stay where
				// they are.
				if (Main.settingsConfig.getBoolean("spawnarSchematic")) {
					return true;
				}
				// The random point is in the sender's world. x and z are each in 0..449, and y is
				// the highest block at that column. For example, (120, 300) puts the player on top
				// of whatever block is highest there.
				final int x = new Random().nextInt(450);
				final int z = new Random().nextInt(450);
				final int y = playerSender.getWorld().getHighestBlockYAt(x, z);
				playerSender.teleport(new Location(playerSender.getWorld(), x,
						y, z));
			} else {
				playerSender.sendMessage(Main.messagesConfig.getString(
						"spawnJaIniciou").replace("&", "§"));
			}
		}
		// Comando Kit
		if (command.getName().equalsIgnoreCase("kit")) {
			// Kits can only be chosen during the lobby phase. Afterwards the sender gets
			// partidaIniciouKit and the command ends.
			if (Main.gameState != GameManager.GameState.INICIANDO) {
				playerSender.sendMessage(Main.messagesConfig.getString(
						"partidaIniciouKit").replace("&", "§"));
				return true;
			}
			// With no arguments or more than one, the kit menu opens. So the branch below only
			// ever sees exactly one argument.
			if ((args.length) == 0 || (args.length > 1)) {
				KitMenu.openMenu(playerSender);
			} else if (args.length == 1) {
				// The loop runs from 0 up to and including numeroDeKits. With numeroDeKits = 3, it
				// checks kits.0 through kits.3, four entries. If no nomeHabilidade matches the
				// argument, ignoring case, nothing is sent.
				for (int i = 0; i <= Main.config.getInt("numeroDeKits"); ++i) {
					if (args[0].equalsIgnoreCase(Main.config
							.getString("kits." + i + ".nomeHabilidade"))) {
						// Each kit names its own permission node in the config.
						if (playerSender.hasPermission(Main.config
								.getString("kits." + i + ".permissao"))) {
							// Hands the kit's ability name and display name to API.setarKit.
							API.setarKit(
									playerSender,
									Main.config.getString("kits." + i
											+ ".nomeHabilidade"),
									Main.config.getString("kits." + i
											+ ".nomeDisplay"));
							playerSender.sendMessage(Main.messagesConfig
									.getString("pegouKit")
									.replace(
											"{kit}",
											Main.config.getString("kits." + i
													+ ".nomeDisplay"))
									.replace("&", "§"));
							// Stops at the first kit whose name matches and whose permission the
							// player has.
							break;
						}
						// The first kit with a matching name that the player lacks permission for
						// ends the search. Any later kit with the same name is never checked.
						playerSender.sendMessage(Main.messagesConfig.getString("semPermissao").replace("&", "§"));
						break;
					}
				}
			}
		}
		// Comando Admin
		if (command.getName().equalsIgnoreCase("admin")) {
			if (playerSender.hasPermission("netinhg.cmd.admin")) {
				// Entering admin mode. The current contents and armor must be stored before the
				// inventory is cleared below, or empty arrays would be saved.
				if (!GameCommands.adminPlayers.contains(playerSender.getName())) {
					// Stores the inventory contents, keyed by name, for restoring when the player
					// leaves admin mode.
					GameCommands.savedInventories.put(
							playerSender.getName(),
							playerSender.getInventory().getContents());
					GameCommands.savedArmor.put(playerSender.getName(), playerSender.getInventory().getArmorContents());
					// Adding the name makes the next /admin from this player take the leave
					// branch.
					GameCommands.adminPlayers.add(playerSender.getName());
					// An admin is taken out of the in-game list and put back when they leave admin
					// mode, unless they are a spectator.
					GameManager.playersInGame.remove(playerSender.getName());
					playerSender.setGameMode(GameMode.CREATIVE);
					// Clearing happens only after both arrays have been stored above.
					playerSender.getInventory().clear();
					playerSender.getInventory().setArmorContents(null);
					playerSender.sendMessage(Main.messagesConfig.getString("entrarAdmin").replace("&", "§"));
					// Hides the admin from each online player without netinhg.ver. This loop only
					// covers players online at this moment.
					for (final Player gameP : Bukkit.getOnlinePlayers()) {
						if (!gameP.hasPermission("netinhg.ver")) {
							gameP.hidePlayer(playerSender);
						}
					}
				} else {
					// Leaving admin mode. Survival is set and in-game membership is restored
					// before the saved gear is put back.
					GameCommands.adminPlayers.remove(playerSender.getName());
					playerSender.setGameMode(GameMode.SURVIVAL);
					if (!GameManager.spectators.contains(playerSender.getName())) GameManager.playersInGame.add(playerSender.getName());
					// The inventory is cleared first, so nothing picked up while in admin mode is
					// kept alongside the restored items.
					playerSender.getInventory().clear();
					// Restores the contents and the armor saved on entry.
					playerSender.getInventory().setContents(
							GameCommands.savedInventories.get(playerSender
									.getName()));
					playerSender.getInventory().setArmorContents(
							GameCommands.savedArmor.get(playerSender.getName()));
					playerSender.sendMessage(Main.messagesConfig.getString("sairAdmin").replace("&", "§"));
					// The admin is shown again to every online player, including those who could
					// already see them.
					for (final Player gameP : Bukkit.getOnlinePlayers()) {
						gameP.showPlayer(playerSender);
					}
				}
			} else {
				playerSender.sendMessage(Main.messagesConfig.getString("semPermissao").replace("&", "§"));
			}
		}
		// Comando Chat
		if (command.getName().equalsIgnoreCase("chat")) {
			if (playerSender.hasPermission("netinhg.cmd.chat")) {
				// The confirmation for the new setting is sent first, and then the flag is
				// flipped.
				if (GameCommands.chatEnabled) {
					playerSender.sendMessage(Main.messagesConfig.getString(
							"chat.setouFalse").replace("&", "§"));
					GameCommands.chatEnabled = false;
				} else {
					playerSender.sendMessage(Main.messagesConfig.getString(
							"chat.setouTrue").replace("&", "§"));
					GameCommands.chatEnabled = true;
				}
			} else {
				playerSender.sendMessage(Main.messagesConfig.getString(
						"semPermissao").replace("&", "§"));
			}
		}
		// Tag comando
		if (command.getName().equalsIgnoreCase("tag")) {
			// With no arguments, the sender sees the tags they can pick. Permissions are tested
			// from dono down to vip, and the first one held decides the list. A player with none
			// of them gets no message.
			if (args.length == 0) {
				if (playerSender.hasPermission("netinhg.tag.dono")) {
					playerSender
							.sendMessage(Main.messagesConfig.getString("tags.dono").replace("&", "§")
									.replace("{tags}", "§f[§4§lDono§f, §c§lAdmin§f, §5§lMod§f, §d§lTrial§f, §b§lYT§f, §6§lPRO§f, §a§lVIP§f]"));
				} else if (playerSender.hasPermission("netinhg.tag.admin")) {
					playerSender.sendMessage(Main.messagesConfig.getString("tags.admin").replace("&", "§").replace("{tags}", "§f[§c§lAdmin§f, §5§lMod§f, §d§lTrial§f, §b§lYT§f, §6§lPRO§f, §a§lVIP§f]"));
				} else if (playerSender.hasPermission("netinhg.tag.mod")) {
					playerSender.sendMessage(Main.messagesConfig.getString("tags.mod").replace("&", "§").replace("{tags}", "§f[§5§lMod§f, §d§lTrial§f, §b§lYT§f, §6§lPRO§f, §a§lVIP§f]"));
				} else if (playerSender.hasPermission("netinhg.tag.trial")) {
					playerSender.sendMessage(Main.messagesConfig.getString("tags.trial").replace("&", "§").replace("{tags}", "§f[§d§lTrial§f, §b§lYT§f, §6§lPRO§f, §a§lVIP§f]"));
				} else if (playerSender.hasPermission("netinhg.tag.yt")) {
					playerSender.sendMessage(Main.messagesConfig.getString("tags.yt").replace("&", "§").replace("{tags}", "§f[§b§lYT§f, §6§lPRO§f, §a§lVIP§f]"));
				} else if (playerSender.hasPermission("netinhg.tag.pro")) {
					playerSender.sendMessage(Main.messagesConfig.getString("tags.pro").replace("&", "§").replace("{tags}", "§f[§6§lPRO§f, §a§lVIP§f]"));
				} else if (playerSender.hasPermission("netinhg.tag.vip")) {
					playerSender.sendMessage(Main.messagesConfig.getString("tags.vip").replace("&", "§").replace("{tags}", "§f[§a§lVIP§f]"));
				}
			} else if (args.length == 1) {
				// "membro" needs no permission. It gives a gray display name and list name, then
				// returns.
				if (args[0].equalsIgnoreCase("membro")) {
					playerSender.setDisplayName("§7" + playerSender.getName());
					// The list name uses GameManager.trimName of the player name, while the
					// display name keeps the full name.
					playerSender.setPlayerListName("§7"
							+ GameManager.trimName(playerSender.getName()));
					playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					return true;
				}
				// The highest tag permission held picks a branch, and that branch offers its own
				// tag and every tag below it. For example, a trial holder typing /tag admin lands
				// in the trial branch, matches nothing there, and gets no reply.
				if (playerSender.hasPermission("netinhg.tag.dono")) {
					if (args[0].equalsIgnoreCase("dono")) {
						// The display name gets the bold tag text as a prefix. The list name only
						// gets the colour and italic codes before the trimmed name.
						playerSender.setDisplayName("§4§lDONO §4§o"
								+ playerSender.getName());
						playerSender.setPlayerListName("§4§o"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("admin")) {
						playerSender.setDisplayName("§c§lADMIN §c§o"
								+ playerSender.getName());
						playerSender.setPlayerListName("§c§o"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("mod")) {
						playerSender.setDisplayName("§5§lMOD §5"
								+ playerSender.getName());
						playerSender.setPlayerListName("§5"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("trial")) {
						playerSender.setDisplayName("§d§lTRIAL §d"
								+ playerSender.getName());
						playerSender.setPlayerListName("§d"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("yt")) {
						playerSender.setDisplayName("§b§lYT §b"
								+ playerSender.getName());
						playerSender.setPlayerListName("§b"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("pro")) {
						playerSender.setDisplayName("§6§lPRO §6"
								+ playerSender.getName());
						playerSender.setPlayerListName("§6"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("vip")) {
						playerSender.setDisplayName("§a§lVIP §a"
								+ playerSender.getName());
						playerSender.setPlayerListName("§a"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					}
				} else if (playerSender.hasPermission("netinhg.tag.admin")) {
					// Admin tier, which can take every tag except dono.
					if (args[0].equalsIgnoreCase("admin")) {
						playerSender.setDisplayName("§c§lADMIN §c§o"
								+ playerSender.getName());
						playerSender.setPlayerListName("§c§o"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("mod")) {
						playerSender.setDisplayName("§5§lMOD §5"
								+ playerSender.getName());
						playerSender.setPlayerListName("§5"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("trial")) {
						playerSender.setDisplayName("§d§lTRIAL §d"
								+ playerSender.getName());
						playerSender.setPlayerListName("§d"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("yt")) {
						playerSender.setDisplayName("§b§lYT §b"
								+ playerSender.getName());
						playerSender.setPlayerListName("§b"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("pro")) {
						playerSender.setDisplayName("§6§lPRO §6"
								+ playerSender.getName());
						playerSender.setPlayerListName("§6"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("vip")) {
						playerSender.setDisplayName("§a§lVIP §a"
								+ playerSender.getName());
						playerSender.setPlayerListName("§a"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					}
				} else if (playerSender.hasPermission("netinhg.tag.mod")) {
					// Mod tier, which can take mod, trial, yt, pro and vip.
					if (args[0].equalsIgnoreCase("mod")) {
						playerSender.setDisplayName("§5§lMOD §5"
								+ playerSender.getName());
						playerSender.setPlayerListName("§5"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("trial")) {
						playerSender.setDisplayName("§d§lTRIAL §d"
								+ playerSender.getName());
						playerSender.setPlayerListName("§d"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("yt")) {
						playerSender.setDisplayName("§b§lYT §b"
								+ playerSender.getName());
						playerSender.setPlayerListName("§b"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("pro")) {
						playerSender.setDisplayName("§6§lPRO §6"
								+ playerSender.getName());
						playerSender.setPlayerListName("§6"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("vip")) {
						playerSender.setDisplayName("§a§lVIP §a"
								+ playerSender.getName());
						playerSender.setPlayerListName("§a"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					}
				} else if (playerSender.hasPermission("netinhg.tag.trial")) {
					// Trial tier, which can take trial, yt, pro and vip.
					if (args[0].equalsIgnoreCase("trial")) {
						playerSender.setDisplayName("§d§lTRIAL §d"
								+ playerSender.getName());
						playerSender.setPlayerListName("§d"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("yt")) {
						playerSender.setDisplayName("§b§lYT §b"
								+ playerSender.getName());
						playerSender.setPlayerListName("§b"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("pro")) {
						playerSender.setDisplayName("§6§lPRO §6"
								+ playerSender.getName());
						playerSender.setPlayerListName("§6"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("vip")) {
						playerSender.setDisplayName("§a§lVIP §a"
								+ playerSender.getName());
						playerSender.setPlayerListName("§a"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					}
				} else if (playerSender.hasPermission("netinhg.tag.yt")) {
					// YT tier, which can take yt, pro and vip.
					if (args[0].equalsIgnoreCase("yt")) {
						playerSender.setDisplayName("§b§lYT §b"
								+ playerSender.getName());
						playerSender.setPlayerListName("§b"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("pro")) {
						playerSender.setDisplayName("§6§lPRO §6"
								+ playerSender.getName());
						playerSender.setPlayerListName("§6"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("vip")) {
						playerSender.setDisplayName("§a§lVIP §a"
								+ playerSender.getName());
						playerSender.setPlayerListName("§a"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					}
				} else if (playerSender.hasPermission("netinhg.tag.pro")) {
					// PRO tier, which can take pro and vip.
					if (args[0].equalsIgnoreCase("pro")) {
						playerSender.setDisplayName("§6§lPRO §6"
								+ playerSender.getName());
						playerSender.setPlayerListName("§6"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					} else if (args[0].equalsIgnoreCase("vip")) {
						playerSender.setDisplayName("§a§lVIP §a"
								+ playerSender.getName());
						playerSender.setPlayerListName("§a"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					}
				} else if (playerSender.hasPermission("netinhg.tag.vip")) {
					// VIP tier, which can only take vip.
					if (args[0].equalsIgnoreCase("vip")) {
						playerSender.setDisplayName("§a§lVIP §a"
								+ playerSender.getName());
						playerSender.setPlayerListName("§a"
								+ GameManager.trimName(playerSender.getName()));
						playerSender.sendMessage(Main.messagesConfig.getString("escolheuTag").replace("&", "§").replace("{tag}", args[0]));
					}
				}
			} else {
				// Two or more arguments to /tag make the method return false. This is the only
				// false result, and Bukkit answers it with the command's usage text.
				return false;
			}
		}
		// Every branch that does not return earlier reaches this point, including commands that
		// were handled, so Bukkit shows no usage text.
		return true;
	}

	/**
	 * Returns true only when Integer.parseInt accepts the string. Text that is not a number, and
	 * values outside the int range such as "3000000000", throw NumberFormatException and give
	 * false.
	 */
	protected boolean isInteger(final String string) {
		try {
			Integer.parseInt(string);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
