/*
 * Walks one server through its phases and checks who gets in at each: anyone in the lobby, holders
 * of netinhg.entrar after the start, players rejoining within the tempoVoltarCaiu window, and,
 * after Eva sets the time to 100, only holders of netinhg.spec.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.Console;

/** J10: login, join, quit and rejoin by phase. */
public class JoinTest {

	@Test
	public void eachPhaseLetsInWhoItShould() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoJogo: 3600", "tempoVoltarCaiu: 2");
		String out = Play.run(c, "join Ana netinhg.tag.vip", "join Bia", "join Caio");
		Player ana = c.server().getPlayerExact("Ana");
		assertTrue("join message", out.contains("[broadcast] §7[§a+§7] §fAna"));
		assertEquals("tag", "§a§lVIP §aAna", ana.getDisplayName());
		assertEquals("lobby", 201, ana.getLocation().getBlockY());
		// The lobby hotbar holds the chest in slot 0, the blaze rod in 4 and the paper in 8.
		assertEquals("entrance items", "CHEST BLAZE_ROD PAPER", ana.getInventory().getItem(0).getType() + " "
				+ ana.getInventory().getItem(4).getType() + " " + ana.getInventory().getItem(8).getType());

		// After 41 ticks invincibility has begun: Duda is refused, while Eva, holding
		// netinhg.entrar, gets in late and is handed the compass.
		out = Play.run(c, "tick 41", "join Duda", "join Eva netinhg.entrar,netinhg.cmd.tempo");
		assertTrue(out.contains("[login Duda] refused: §cA partida ja esta em andamento."));
		assertEquals("late join", Material.COMPASS, c.server().getPlayerExact("Eva").getItemInHand().getType());

		// Bia rejoins at once and is restored; Caio stays out for 40 ticks, the whole 2-second
		// window, and is eliminated.
		out = Play.run(c, "quit Bia", "join Bia", "quit Caio", "tick 40");
		assertTrue("leave message", out.contains("[broadcast] §7[§c-§7] §fBia"));
		assertTrue("back in time", out.contains("[to Bia] §aVoce voltou para a partida."));
		assertFalse(out.contains("Bia demorou"));
		assertTrue("too late", out.contains("[broadcast] §cCaio demorou para voltar e foi eliminado."));

		// Another 41 ticks reach the match, where a player without netinhg.entrar, such as Gil,
		// gets a different refusal.
		out = Play.run(c, "tick 41", "join Fabi netinhg.entrar", "join Gil");
		assertEquals("match late join", Material.COMPASS, c.server().getPlayerExact("Fabi").getItemInHand().getType());
		assertTrue(out.contains("[login Gil] refused: §cA partida ja esta em andamento e voce nao pode entrar."));

		// After Eva's /tempo 100, Hugo gets in only as a spectator holding the book, and Ivo,
		// lacking netinhg.spec, is refused.
		out = Play.run(c, "Eva /tempo 100", "join Hugo netinhg.spec", "join Ivo");
		assertEquals("spectator", Material.BOOK, c.server().getPlayerExact("Hugo").getItemInHand().getType());
		assertTrue(out.contains("[login Ivo] refused: §cVoce nao tem permissao para espectar."));
	}
}
