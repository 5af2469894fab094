/*
 * Reads a player's sidebar after each phase and compares it with the lines that scoreboard.yml
 * sets, with placeholders filled in.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import standin.Console;

/** J9: the sidebar of each phase, from scoreboard.yml, with {tempo} {kit} {kills} {jogadores}. */
public class ScoreboardTest {

	@Test
	public void eachPhaseShowsItsLines() throws Exception {
		File root = Play.root();
		// The '{nulo}' entry at key 16 is replaced in the written scoreboard.yml, so the lobby
		// sidebar must show the welcome line from this file.
		Play.write(root, "scoreboard.yml", Play.read("me/zenveren/iIiiiiI/c.yml").replaceFirst("16: '\\{nulo\\}'",
				"16: '&fBem-vindo ao HG, escolha o seu kit!'"));
		Console c = Play.start(root, "tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoJogo: 3");
		c.run("join Ana netinhg.kit.kangaroo", "join Bia", "join Caio", "Ana /kit kangaroo", "tick 1");
		assertEquals(Arrays.asList("§6§lHG", "§fBem-vindo ao HG, escolha o seu kit!", "§fIniciando em:", "§a00:02", "§1",
				"§fOnline: §a3", "§2", "§fKit:", "§ekangaroo"), sidebar(c, "Ana"));

		c.run("tick 41");
		assertEquals(Arrays.asList("§6§lHG", "§fInvencivel:", "§a00:02", "§1", "§fVivos: §a3", "§fKills: §a0", "§fKit:",
				"§ekangaroo"), sidebar(c, "Ana"));

		c.run("tick 41", "Caio hurt 30 ENTITY_ATTACK Ana", "tick 20");
		// Ana's kill of Caio leaves two alive and gives her one kill, and tempoJogo 3 has one
		// second left.
		assertTrue(sidebar(c, "Ana").containsAll(Arrays.asList("§fTempo: §a00:01", "§fVivos: §a2", "§fKills: §a1")));

		c.run("tick 21");
		// After the time runs out the sidebar shows the final arena; Bia, with no kit and no
		// kills, shows §enenhum and 0.
		assertTrue(sidebar(c, "Bia").containsAll(Arrays.asList("§c§lArena final", "§fKills: §a0", "§enenhum")));
	}

	private static List<String> sidebar(Console c, String name) {
		return c.server().getPlayerExact(name).getScoreboard().getSidebar();
	}
}
