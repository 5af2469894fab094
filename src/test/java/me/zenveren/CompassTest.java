/*
 * Starts a three-player match and moves the others along X, away from Ana at X 10, to check which
 * player her compass picks.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

import standin.Console;

/** J17: the compass points at the nearest player in game beyond 15 blocks, else at spawn. */
public class CompassTest {

	@Test
	public void theCompassSkipsNearPlayers() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3");
		// Ana stays at 10 201 10, Bia is 20 blocks from her and Caio 50, so Bia is the nearest
		// beyond 15.
		Play.run(c, "join Ana", "join Bia", "join Caio", "tick 82", "Bia move 30 201 10", "Caio move 60 201 10");
		Player ana = c.server().getPlayerExact("Ana");
		String out = Play.run(c, "Ana use");
		assertTrue(out.contains("[to Ana] §aBussola apontando para §eBia§a."));
		assertEquals("30.0 201.0 10.0", ana.getCompassTarget().toString());

		// Bia at X 20 is only 10 blocks off, so the compass skips her and picks Caio.
		out = Play.run(c, "Bia move 20 201 10", "Ana use");
		assertTrue("Bia within 15", out.contains("apontando para §eCaio"));

		// Caio at X 12 is 2 blocks off, so no player is far enough and the target falls back to
		// the world spawn.
		out = Play.run(c, "Caio move 12 201 10", "Ana use");
		assertTrue(out.contains("[to Ana] §cNenhum jogador encontrado. Bussola apontando para o spawn."));
		assertEquals("spawn", c.server().getWorld("world").getSpawnLocation().toString(), ana.getCompassTarget().toString());
	}
}
