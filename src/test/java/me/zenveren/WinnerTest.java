/*
 * Leaves Ana as the only player in the match, after Bia dies to her and Caio dies and respawns as
 * a spectator. It checks the win broadcast, the fireworks, the winner's platform and kit, then the
 * order of the kicks and the shutdown.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.Console;

/** J8: the last player in the match wins: platform, fireworks, broadcasts, spectators then winner kicked, shutdown. */
public class WinnerTest {

	@Test
	public void theLastPlayerIsCelebratedThenEveryoneIsKicked() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoJogo: 100");
		// Caio has the respawn and spectator permissions, so after his fall death and respawn he
		// only watches.
		c.run("join Ana", "join Bia", "join Caio netinhg.renascer,netinhg.spec", "tick 83", "Bia hurt 30 ENTITY_ATTACK Ana",
				"Caio hurt 30 FALL", "Caio respawn");
		String out = Play.run(c, "tick 21");
		assertTrue(out.contains("[broadcast] §6Ana §avenceu a partida! Parabens!"));
		assertTrue(out.contains("[spawn] Firework"));
		World world = Bukkit.getWorld("world");
		// The cake and the glass mark the platform built for the winner, and Ana is placed above
		// it at y 59 and allowed to fly.
		assertEquals(Material.CAKE_BLOCK, world.getBlockAt(12, 54, 12).getType());
		assertEquals(Material.GLASS, world.getBlockAt(9, 53, 9).getType());
		Player ana = c.server().getPlayerExact("Ana");
		assertEquals(59, ana.getLocation().getBlockY());
		assertTrue(ana.getAllowFlight());
		assertEquals(Material.MAP, ana.getInventory().getItem(0).getType());
		// The map goes in slot 0 and a water bucket in slot 8.
		assertEquals(Material.WATER_BUCKET, ana.getInventory().getItem(8).getType());

		out = Play.run(c, "tick 400");
		int spectatorKick = out.indexOf("[kick Caio] §6Ana venceu a partida! Obrigado por assistir.");
		int winnerKick = out.indexOf("[kick Ana] §6Parabens Ana, voce venceu a partida!");
		// Caio's kick text must come before Ana's, and the server stops after both.
		assertTrue(spectatorKick >= 0 && winnerKick > spectatorKick);
		assertTrue(c.server().isStopped());
	}
}
