package me.zenveren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.Console;

/** J8: with nobody left in the match there is no winner and the server shuts down. */
public class NoWinnerTest {

	@Test
	public void shutsDownWhenEveryoneIsGone() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoVoltarCaiu: 1");
		// With tempoVoltarCaiu at 1, both quitters are out of the match after 40 ticks, so nobody
		// is left to win.
		String out = Play.run(c, "join Ana", "join Bia", "tick 83", "quit Ana", "quit Bia", "tick 40");
		assertTrue(out.contains("Ana demorou para voltar") && out.contains("Bia demorou para voltar"));
		assertFalse(out.contains("venceu"));
		assertTrue(c.server().isStopped());
	}
}
