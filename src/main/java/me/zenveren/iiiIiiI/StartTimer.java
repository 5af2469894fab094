/*
 * Counts down the lobby before a match once per second, announcing selected remaining times from
 * the shared static counter. At 30 it moves players listed in GameListener.trainingPlayers to the
 * configured schematic spawn with an emptied inventory. At zero it either restarts the countdown
 * when fewer than minimoDeJogadores are online, or announces the start, calls
 * GameManager.startInvincibility and cancels itself. A final check resets a negative counter so
 * counting resumes from 121.
 */
package me.zenveren.iiiIiiI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class StartTimer
{

	public static BukkitTask task;
	public static int timeLeft;

	public StartTimer()
	{
		timeLeft = me.zenveren.Main.settingsConfig.getInt("tempoIniciar");
		task = new BukkitRunnable() {
			@Override
			public void run()
			{
				--timeLeft;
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
					// move listed players to the schematic spawn with a cleared inventory
					for(Player p : Bukkit.getOnlinePlayers()){
						// Each name is removed before the teleport, so a player is moved only
						// once. The removal does not disturb the loop, which walks the online
						// player array rather than this list.
						if(me.zenveren.iiiiiII.GameListener.trainingPlayers.contains(p.getName())){
							me.zenveren.iiiiiII.GameListener.trainingPlayers.remove(p.getName());
							// The coordinates are read as integers and placed in the player's
							// current world, so the player lands on a block corner rather than its
							// center.
							p.teleport(new Location(p.getWorld(), 
									me.zenveren.Main.settingsConfig.getInt("teleportarSchematic.x"), me.zenveren.Main.settingsConfig.getInt("teleportarSchematic.y"), 
									me.zenveren.Main.settingsConfig.getInt("teleportarSchematic.z")));
							p.getInventory().clear();
							p.getInventory().setArmorContents(null);

							me.zenveren.iiiiIiI.GameManager.giveEntranceItems(p);
						}
					}
					broadcastCountdown(timeLeft);
					break;
				case 60:
					broadcastCountdown(timeLeft);
					break;
				case 120:
					broadcastCountdown(timeLeft);
					break;
				case 180:
					broadcastCountdown(timeLeft);
					break;
				case 0:
					// Player count is checked only at zero. For example, with minimoDeJogadores of
					// 4 and 3 players online, the counter is set back to the reiniciarTimer
					// setting and counting starts again.
					if(Bukkit.getOnlinePlayers().length < me.zenveren.Main.settingsConfig.getInt("minimoDeJogadores")){
						for(String text : me.zenveren.Main.messagesConfig.getStringList("reiniciarTimer")){
							Bukkit.broadcastMessage(text.replace("{prefix}", me.zenveren.iiiiIiI.GameManager.prefix).replace("&", "§"));
						}
						// The key reiniciarTimer names both the message list in messagesConfig and
						// this restart length in settingsConfig.
						timeLeft = me.zenveren.Main.settingsConfig.getInt("reiniciarTimer");
					} else {
						for(String text : me.zenveren.Main.messagesConfig.getStringList("aoIniciar")){
							// {jogadores} is filled with the online count as text before the
							// prefix and color codes are applied.
							Bukkit.broadcastMessage(text.replace("{jogadores}", Bukkit.getOnlinePlayers().length + "").replace("{prefix}", me.zenveren.iiiiIiI.GameManager.prefix).replace("&", "§"));
						}
						me.zenveren.iiiiIiI.GameManager.startInvincibility();
						cancel();
					}
					break;
				}

				if(me.zenveren.Main.settingsConfig.getBoolean("ativarScoreboard")) for(Player p : Bukkit.getOnlinePlayers()) me.zenveren.iiiiIiI.GameManager.showStartingScoreboard(p);

				// Handles counters below zero, such as a reiniciarTimer setting of 0. The next run
				// gives -1, this resets it to 121, and the run after that decrements to 120, which
				// triggers its announcement.
				if(timeLeft < 0) {
					me.zenveren.iiiiIiI.GameManager.log("/ Tempo retornando menor que 0, reiniciando timer.");
					timeLeft = 121;
				}
			}
		}.runTaskTimer(me.zenveren.Main.plugin, 0, 20L);     
	}

	private void broadcastCountdown(int number) {
		for(String text : me.zenveren.Main.messagesConfig.getStringList("mensagemIniciando")){
			Bukkit.broadcastMessage(text.replace("{prefix}", me.zenveren.iiiiIiI.GameManager.prefix).replace("&", "§").replace("{tempo}", me.zenveren.iiiiIiI.GameManager.formatTime(number)));
		}
	}
}
