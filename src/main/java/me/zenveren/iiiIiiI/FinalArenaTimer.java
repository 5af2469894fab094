/*
 * Counts down the final arena once per second. Each run first calls GameManager.checkWinner and,
 * when the scoreboard setting is on, redraws the final-arena scoreboard for every online player.
 * It then decrements the shared static counter and announces selected remaining times. When the
 * counter reaches zero, every online player is kicked with the no-winner message and the server is
 * shut down.
 */
package me.zenveren.iiiIiiI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class FinalArenaTimer
{

	/**
	 * Static and public, so each new instance overwrites the handle and counter of the previous
	 * one, and other classes can read or change them.
	 */
	public static BukkitTask task;
	public static int timeLeft;

	public FinalArenaTimer()
	{
		timeLeft = me.zenveren.Main.settingsConfig.getInt("tempoArenaFinal");
		// A delay of 0 and a period of 20 ticks make the first run immediate, with later runs
		// every 20 server ticks, which is about one second.
		task = new BukkitRunnable() {
			@Override
			public void run()
			{
				me.zenveren.iiiiIiI.GameManager.checkWinner();

				if(me.zenveren.Main.settingsConfig.getBoolean("ativarScoreboard"))
					for (Player p : Bukkit.getOnlinePlayers()) me.zenveren.iiiiIiI.GameManager.showFinalArenaScoreboard(p);

				// The counter is decremented before the switch, so a configured value of 120
				// becomes 119 on the first run and no announcement is made for 120.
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
					broadcastCountdown(timeLeft);
					break;
				case 60:
					broadcastCountdown(timeLeft);
					break;
				case 120:
					broadcastCountdown(timeLeft);
					break;
				case 0:
					me.zenveren.iiiiIiI.GameManager.log("/ Fechando servidor, ninguem ganhou.");
					for (Player p : Bukkit.getOnlinePlayers()) {
						p.kickPlayer(me.zenveren.Main.messagesConfig.getString("ninguemGanhou").replace("&", "§"));
					}
					Bukkit.shutdown();
					break;
				}
			}
		}.runTaskTimer(me.zenveren.Main.plugin, 0, 20L);     
	}

	private void broadcastCountdown(int number) {
		for(String text : me.zenveren.Main.messagesConfig.getStringList("encerrandoArenaFinal")){
			// {prefix} is replaced before & becomes §, so color codes inside the prefix are
			// converted too.
			Bukkit.broadcastMessage(text.replace("{prefix}", me.zenveren.iiiiIiI.GameManager.prefix).replace("&", "§").replace("{tempo}", me.zenveren.iiiiIiI.GameManager.formatTime(number)));
		}
	}
}
