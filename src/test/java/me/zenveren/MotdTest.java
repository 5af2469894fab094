/*
 * Pings the server-list entry in the lobby, in invincibility, during the match and after a win,
 * and matches its whole MOTD text and its online/max count.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import me.zenveren.iiiIiiI.GameTimer;
import standin.Console;

/** J20: server-list MOTD and max players by phase. */
public class MotdTest {

	@Test
	public void motdAndMaxPlayersFollowThePhase() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoJogo: 3302", "maximoPlayers: 57");
		String lobby = Play.run(c, "join Ana", "join Bia", "tick 21", "ping");
		assertTrue(lobby, lobby.contains("[ping] §6[HG] §aIniciando em §e00:01\n§7Entre agora e escolha seu kit! | 2/57"));

		String invincible = Play.run(c, "tick 21", "ping");
		assertTrue(invincible, invincible.contains("[ping] §6[HG] §eInvencibilidade: §c00:02\n§7Partida em andamento. | 2/57"));

		Play.run(c, "tick 41");
		// tempoJogo 3302 has been counted down once, so the match is running.
		assertEquals("the match runs", 3301, GameTimer.timeLeft);
		String open = Play.run(c, "ping");
		// 3301 seconds show as 55:01, and while entry is still open the max shown is the two
		// online rather than maximoPlayers 57.
		assertTrue(open, open.contains("[ping] §6[HG] §6Em jogo: §e55:01\n§7Ainda da tempo de entrar! | 2/2"));

		String closed = Play.run(c, "tick 40", "ping");
		// Forty ticks later the clock reads 54:59 and the text turns to spectator-only entry.
		assertTrue(closed, closed.contains("[ping] §6[HG] §cEm jogo: §e54:59\n§7Entrada apenas para espectadores. | 2/2"));

		// Ana kills Bia, so one player remains and the entry names Ana as winner with 1/1.
		String ended = Play.run(c, "Bia hurt 30 ENTITY_ATTACK Ana", "tick 20", "ping");
		assertTrue(ended, ended.contains("[ping] §6[HG] §cPartida encerrada\n§6Vencedor: §eAna | 1/1"));
	}
}
