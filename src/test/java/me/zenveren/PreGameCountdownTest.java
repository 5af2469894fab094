/*
 * Follows the lobby countdown first with one player and then with two. Training ends at 00:30, a
 * lone player makes the countdown restart while staying in INICIANDO, and a second player lets it
 * finish in INVENCIBILIDADE.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

import me.zenveren.iiiiIiI.GameManager.GameState;
import standin.Console;

/** J2: the pre-game countdown, its training recall at 30 and its restart when too few are online. */
public class PreGameCountdownTest {

	@Test
	public void countsDownRecallsTrainingRestartsAloneAndStartsWithEnough() throws Exception {
		Console c = Play.start("tempoIniciar: 33", "reiniciarTimer: 4");
		// Using the item in slot 4 sends Ana to training at x 31, holding a stone sword.
		c.run("join Ana", "Ana slot 4", "Ana use");
		Player ana = c.server().getPlayerExact("Ana");
		assertEquals("training", 31, ana.getLocation().getBlockX());
		assertEquals(Material.STONE_SWORD, ana.getInventory().getItem(0).getType());

		String out = Play.run(c, "tick 41");
		assertTrue(out.contains("[broadcast] §6[HG] §eA partida comeca em §c00:30§e."));
		// At 00:30 training ends: Ana is back at lobby x 10 with the chest item again in slot 0.
		assertEquals("recalled to the lobby at 30", 10, ana.getLocation().getBlockX());
		assertEquals(Material.CHEST, ana.getInventory().getItem(0).getType());

		out = Play.run(c, "tick 600");
		assertTrue(out.contains("comeca em §c00:10") && out.contains("comeca em §c00:01"));
		// Counting down to 00:01 with only Ana online brings the not-enough-players restart
		// instead of a start.
		assertTrue("alone: restart", out.contains("Jogadores insuficientes"));
		assertEquals(GameState.INICIANDO, Main.gameState);

		// With Bia online, the restarted countdown passes 00:03 within 80 ticks and the match
		// starts with two players and no further restart.
		out = Play.run(c, "join Bia", "tick 80");
		assertTrue(out.contains("comeca em §c00:03"));
		assertFalse(out.contains("Jogadores insuficientes"));
		assertTrue(out.contains("A partida comecou com §e2 §ajogadores!"));
		assertEquals(GameState.INVENCIBILIDADE, Main.gameState);
	}
}
