/*
 * Counts down the invincibility phase once per second, announcing selected remaining times from
 * the shared static counter. At zero it shuts the server down if nobody is online. Otherwise it
 * broadcasts the end-of-invincibility message, calls GameManager.startGame and cancels itself.
 * When enabled, the invincibility scoreboard is redrawn for every online player after each run.
 */
package me.zenveren.iiiIiiI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class InvincibilityTimer
{

	public static BukkitTask task;
	public static int timeLeft;

	public InvincibilityTimer()
	{
		timeLeft = me.zenveren.Main.settingsConfig.getInt("tempoInvencibilidade");
		task = new BukkitRunnable() {
			@Override
			public void run()
			{
				// The counter is decremented before the switch, so with a tempoInvencibilidade of
				// 10 the first immediate run leaves 9 and no announcement is made for 10.
				--InvincibilityTimer.timeLeft;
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
					// getOnlinePlayers returns an array here, so its length is the online count;
					// the check happens only on the run that reaches zero.
					if((Bukkit.getOnlinePlayers().length <= 0)){
						me.zenveren.iiiiIiI.GameManager.log("/ Fechando servidor, motivo: número de jogadores retorna 0.");
						Bukkit.shutdown();
					} else {
						for(String text : me.zenveren.Main.messagesConfig.getStringList("acabouInvencibilidade")){
							Bukkit.broadcastMessage(text.replace("{prefix}", me.zenveren.iiiiIiI.GameManager.prefix).replace("&", "§"));
						}
					me.zenveren.iiiiIiI.GameManager.startGame();
					cancel();
					}
					break;
				}

				// Runs after the switch, so the scoreboard is still drawn on the run that
				// cancelled the task.
				if(me.zenveren.Main.settingsConfig.getBoolean("ativarScoreboard")) for(Player p : Bukkit.getOnlinePlayers()) me.zenveren.iiiiIiI.GameManager.showInvincibilityScoreboard(p);
			}
		}.runTaskTimer(me.zenveren.Main.plugin, 0, 20L); 
	}

	private void broadcastCountdown(int number) {
		for(String text : me.zenveren.Main.messagesConfig.getStringList("encerrandoInvencibilidade")){
			Bukkit.broadcastMessage(text.replace("{prefix}", me.zenveren.iiiiIiI.GameManager.prefix).replace("&", "§").replace("{tempo}", me.zenveren.iiiiIiI.GameManager.formatTime(number)));
		}
	}
}
