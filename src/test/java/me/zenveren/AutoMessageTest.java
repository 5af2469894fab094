/*
 * Rewrites mensagens.yml so auto-messages begin after one second and repeat every two, then counts
 * broadcasts per tick window: they fall at tick 20, then every 40 ticks, at 60 and 100.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import standin.Console;

/** J22: auto-messages broadcast after their delay, then on their period. */
public class AutoMessageTest {

	@Test
	public void broadcastsOnAPeriod() throws Exception {
		File root = Play.root();
		Play.write(root, "mensagens.yml", Play.read("me/zenveren/iIiiiiI/b.yml").replace("automessageDelay: 60", "automessageDelay: 1")
				.replace("automessagePeriodo: 120", "automessagePeriodo: 2"));
		Console c = Play.start(root);
		assertEquals(0, autoMessages(Play.run(c, "tick 19")));
		assertEquals(1, autoMessages(Play.run(c, "tick 1")));
		assertEquals(0, autoMessages(Play.run(c, "tick 39")));
		assertEquals(2, autoMessages(Play.run(c, "tick 41")));
	}

	private static int autoMessages(String out) {
		// Splitting on the broadcast prefix gives one more piece than there are messages, so one
		// broadcast yields two pieces and a count of 1.
		return out.split("\\[broadcast\\] §6\\[HG\\] §7").length - 1;
	}
}
