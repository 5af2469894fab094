/*
 * Runs a match with the coliseum kept and the scoreboard off, then checks that the coliseum floor
 * stays, the feast timer is skipped and the player left standing on it loses health.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.Test;

import standin.Console;

/** J4: with deletarColiseuIniciar off the coliseum stays, hurts who stands on it (scoreboard or not), and the feast timer is skipped. */
public class ColiseumDamageTest {

	@Test
	public void playersOnTheKeptColiseumTakeDamage() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3", "deletarColiseuIniciar: false", "ativarScoreboard: false");
		// Bia and Cai are moved away from the coliseum while Ana stays at spawn on it; by tick 103
		// Ana is down from 20 to 14 health, and 300 ticks later she has died of it.
		String out = Play.run(c, "join Ana", "join Bia", "join Cai", "Bia move 100 4 100",
				"Cai move -100 4 40", "tick 103");
		assertEquals(Material.STONE, Bukkit.getWorld("world").getBlockAt(0, 200, 0).getType());
		assertTrue(out.contains("Timer do feast foi pulado"));
		assertTrue(out.contains("[to Ana] §cSaia do coliseu!"));
		assertEquals(14.0, c.server().getPlayerExact("Ana").getHealth(), 0.001);
		assertEquals("off the coliseum", 20.0, c.server().getPlayerExact("Bia").getHealth(), 0.001);
		assertTrue("a death with no configured cause keeps the vanilla message", Play.run(c, "tick 300").contains("[broadcast] Ana died"));
	}
}
