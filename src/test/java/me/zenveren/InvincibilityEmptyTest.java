package me.zenveren;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.Console;

/** J3: an empty server at the end of invincibility shuts down. */
public class InvincibilityEmptyTest {

	@Test
	public void shutsDownWhenEveryoneLeft() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3");
		// Both players leave during invincibility. When its timer ends with zero players, the
		// server stops.
		c.run("join Ana", "join Bia", "tick 42", "quit Ana", "quit Bia", "tick 60");
		assertTrue(c.server().isStopped());
		assertTrue(c.output().contains("número de jogadores retorna 0"));
	}
}
