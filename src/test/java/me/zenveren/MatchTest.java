/*
 * Plays one match with short timers and arenaFinal off. It checks that the coliseum is gone once
 * the match runs and that the minifeast, feast and countdown broadcasts appear. It then checks
 * that running out of time stops the server without opening a final arena.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.Test;

import me.zenveren.iiiiIiI.GameManager.GameState;
import standin.Console;

/** J4: the match: coliseum cleared, feast and minifeast scheduled, countdown; with arenaFinal off it ends at 0. */
public class MatchTest {

	@Test
	public void clearsTheColiseumSchedulesFeastsCountsDownAndEndsWithoutFinalArena() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoJogo: 12", "tempoIniciarFeast: 2",
				"tempoTimerFeast: 2", "tempoM1: 1", "arenaFinal: false");
		// Ana gets the feast command permission for the /feast further down, and 83 ticks carry
		// both three-second phases through to JOGO.
		String out = Play.run(c, "join Ana netinhg.cmd.feast", "join Bia", "tick 83");
		assertEquals(GameState.JOGO, Main.gameState);
		assertEquals("coliseum cleared", Material.AIR, Bukkit.getWorld("world").getBlockAt(0, 200, 0).getType());

		out = Play.run(c, "tick 61");
		assertTrue("minifeast", out.contains("Um minifeast apareceu"));
		assertTrue("feast", out.contains("O feast apareceu em X:"));
		// tempoJogo 12 counted down twice reads 00:10.
		assertTrue(out.contains("A partida termina em §c00:10"));
		assertTrue("/feast after the timer's feast", Play.run(c, "Ana /feast").contains("[to Ana] §aVoce fez o feast aparecer."));

		out = Play.run(c, "tick 200");
		// The countdown must reach its last second and the end message in the same run of ticks
		// that stops the server.
		assertTrue(out.contains("termina em §c00:01") && out.contains("O tempo acabou!"));
		assertFalse("no final arena", out.contains("A arena final comecou"));
		assertTrue(c.server().isStopped());
	}
}
