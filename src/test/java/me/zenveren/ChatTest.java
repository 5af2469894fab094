/*
 * Exercises chat in one session: the name format and colour codes, the /chat toggle and who may
 * still talk while it is off, the anti-flood delay and a blocked command.
 */
package me.zenveren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.Console;

/** J18: chat format and colours, /chat toggle, anti-flood, blocked commands. */
public class ChatTest {

	@Test
	public void chatIsFormattedToggledAndGuarded() throws Exception {
		Console c = Play.start();
		// Ana and Bia hold netinhg.cmd.chat and still speak while chat is off, but only Ana's
		// netinhg.chatcolor turns &a into §a; Caio, holding neither, is refused.
		String out = Play.run(c, "join Ana netinhg.cmd.chat,netinhg.chatcolor", "join Bia netinhg.cmd.chat", "join Caio",
				"join Duda", "Ana /chat", "Ana say oi &atodos", "Bia say oi &atodos", "Caio say oi");
		assertTrue(out.contains("[to Ana] §cVoce desativou o chat."));
		assertTrue("format and colours", out.contains("[chat] §7Ana §8>> §foi §atodos"));
		assertTrue("no colours", out.contains("[chat] §7Bia §8>> §foi &atodos"));
		assertTrue("chat off", out.contains("[to Caio] §cO chat esta desativado."));
		assertFalse(out.matches("(?s).*\\[chat\\][^\n]*Caio.*"));

		// Duda's second line follows the first at once and is dropped by the anti-flood check;
		// /version gets the blocked-command reply and the server never answers it.
		out = Play.run(c, "Ana /chat", "Duda say um", "Duda say dois", "Duda /version");
		assertTrue(out.contains("[to Ana] §aVoce ativou o chat."));
		assertTrue("chat on", out.matches("(?s).*\\[chat\\][^\n]*Duda[^\n]* um\n.*"));
		assertTrue("anti-flood", out.contains("[to Duda] §cAguarde um pouco para falar novamente."));
		assertFalse(out.contains("dois"));
		assertTrue(out.contains("[to Duda] §cEste comando esta bloqueado."));
		assertFalse("not run", out.contains("Unknown command"));
	}
}
