/*
 * Runs the main game phase as a once-per-second countdown, and separately schedules a single feast
 * spawn. Each run decrements the shared static counter and announces selected remaining times. At
 * zero it either calls GameManager.startFinalArena or broadcasts the end message and shuts the
 * server down. After the switch it calls GameManager.checkWinner and shuts down if
 * GameManager.playersInGame is empty. Last, for each online player it refreshes the game
 * scoreboard when enabled and damages players standing on coliseum blocks.
 */
package me.zenveren.iiiIiiI;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class GameTimer
{

	public static BukkitTask task;
	public static int timeLeft;
	/**
	 * When true, reaching zero ends the game even if both final arena settings are on.
	 */
	public static boolean finished = false;

	public GameTimer()
	{
		timeLeft = me.zenveren.Main.settingsConfig.getInt("tempoJogo");
		task = new BukkitRunnable() {
			@Override
			public void run()
			{
				--GameTimer.timeLeft;
				switch(timeLeft){
				case 1:
					broadcastCountdown(timeLeft);
					break;
				case 2:
					broadcastCountdown(timeLeft);
					break;
				case 3:
					broadcastCountdown(timeLeft);
					break;
				case 4:
					broadcastCountdown(timeLeft);
					break;
				case 5:
					broadcastCountdown(timeLeft);
					break;
				case 10:
					broadcastCountdown(timeLeft);
					break;
				case 30:
					broadcastCountdown(timeLeft);
					break;
				case 60:
					broadcastCountdown(timeLeft);
					break;
				case 180:
					broadcastCountdown(timeLeft);
					break;
				case 300:
					broadcastCountdown(timeLeft);
					break;
				case 0:
					// The final arena starts only when arenaFinal and deletarColiseuIniciar are
					// both true and finished is false; any other combination ends the game.
					if(me.zenveren.Main.settingsConfig.getBoolean("arenaFinal") && me.zenveren.Main.settingsConfig.getBoolean("deletarColiseuIniciar") && !finished){
						me.zenveren.iiiiIiI.GameManager.startFinalArena();
						cancel();
					} else {
						for(String text : me.zenveren.Main.messagesConfig.getStringList("acabouJogo")){
							Bukkit.broadcastMessage(text.replace("{prefix}", me.zenveren.iiiiIiI.GameManager.prefix).replace("&", "§"));
						}
						me.zenveren.iiiiIiI.GameManager.log("/ Fechando servidor, arena final desativada.");
						Bukkit.shutdown();
						cancel();
					}
					break;
				}
				// This runs on every tick, including the one in which cancel was just called,
				// because cancel stops only future runs.
				me.zenveren.iiiiIiI.GameManager.checkWinner();

				if(me.zenveren.iiiiIiI.GameManager.playersInGame.size() == 0){
					me.zenveren.iiiiIiI.GameManager.log("/ Fechando servidor, motivo: número de jogadores retorna 0.");
					Bukkit.shutdown();
				}

				for (Player p : Bukkit.getOnlinePlayers()) {
					if(me.zenveren.Main.settingsConfig.getBoolean("ativarScoreboard")) me.zenveren.iiiiIiI.GameManager.showGameScoreboard(p);

					// players standing on the coliseum blocks take damage
					if(me.zenveren.iiiiIiI.GameManager.coliseumBlocks.contains(p.getLocation().getBlock().getRelative(BlockFace.DOWN)) && !p.isDead()){
						// The block checked is the one directly below the player's location. 3.0
						// health is one and a half hearts, dealt once per run while the player
						// stays on it.
						p.damage(3.0);
						p.sendMessage(me.zenveren.Main.messagesConfig.getString("danoColiseu").replace("&", "§"));
					}
				}
			}
		}.runTaskTimer(me.zenveren.Main.plugin, 0, 20L);     
	}

	/**
	 * Fills {tempo} with the remaining seconds as formatted by formatTime.
	 */
	private void broadcastCountdown(int number) {
		for(String text : me.zenveren.Main.messagesConfig.getStringList("encerrandoJogo")){
			Bukkit.broadcastMessage(text.replace("{prefix}", me.zenveren.iiiiIiI.GameManager.prefix).replace("&", "§").replace("{tempo}", me.zenveren.iiiiIiI.GameManager.formatTime(number)));
		}
	}

	/**
	 * Schedules one delayed run, not a repeating one. The delay is 20 ticks per configured second,
	 * so a tempoIniciarFeast of 300 waits 6000 ticks, about five minutes. If the feast flag is
	 * already set by then, only a log line is written.
	 */
	public static void scheduleFeast(){
		new BukkitRunnable()
		{
			@Override
			public void run()
			{
				if(!me.zenveren.iiIiiiI.GameCommands.feastSpawned){
					// x and z are each drawn from 0 to 69 by two separate Random instances, and
					// the feast is placed on the highest block of that column in the world named
					// world.
					me.zenveren.iiiiIiI.GameManager.spawnFeast(Bukkit.getWorld("world").getHighestBlockAt(new Random().nextInt(70), new Random().nextInt(70)).getLocation());
				} else 
					me.zenveren.iiiiIiI.GameManager.log("/ Timer do feast foi parado, ja foi spawnado.");
			}
		}.runTaskLater(me.zenveren.Main.plugin, 20 * me.zenveren.Main.settingsConfig.getInt("tempoIniciarFeast"));
	}
}
