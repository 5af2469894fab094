/*
 * Lets a two-second match run out so the final arena is pasted and begins, then checks that
 * players are brought in, held above a height and finally kicked, with the server stopped.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.Console;

/** J7: the final arena at the match's end: pasted, everyone brought in, falls sent back, kicks and shutdown at 0,
 * spectators or not. */
public class FinalArenaTest {

	@Test
	public void bringsEveryoneInKeepsThemThereAndEndsTheServer() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoJogo: 2", "tempoArenaFinal: 11");
		// Bia starts away at 80 4 80; by tick 103 she is at X 15, Y 201, and the arena has put
		// bedrock where the stone at 0 200 0 was.
		c.run("join Ana", "join Bia", "Bia move 80 4 80", "tick 103");
		assertTrue(c.output().contains("A arena final comecou!"));
		assertEquals(Material.BEDROCK, Bukkit.getWorld("world").getBlockAt(0, 200, 0).getType());
		Player bia = c.server().getPlayerExact("Bia");
		assertEquals(15, bia.getLocation().getBlockX());
		assertEquals(201, bia.getLocation().getBlockY());

		// Caio joins now with netinhg.spec and can fly as a spectator; Bia's drop to Y 130, below
		// 150, puts her back at 201.
		String out = Play.run(c, "join Caio netinhg.spec", "Bia move 15 140 15", "Bia move 15 130 15", "tick 21");
		assertTrue("a spectator now", c.server().getPlayerExact("Caio").getAllowFlight());
		assertEquals("sent back from below 150", 201, bia.getLocation().getBlockY());
		assertTrue(out.contains("A arena final termina em §c00:10"));

		// These 200 ticks outlast the 11-second arena timer.
		out = Play.run(c, "tick 200");
		assertTrue(out.contains("[kick Ana] §cO tempo acabou e ninguem venceu a partida."));
		assertTrue(out.contains("[kick Bia]") && out.contains("[kick Caio]"));
		assertTrue(c.server().isStopped());
	}
}
