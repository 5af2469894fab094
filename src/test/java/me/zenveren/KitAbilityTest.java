/*
 * Gives twelve players one kit each in the lobby, waits for the match, then tests each ability by
 * placing players, using items and applying damage, and asserts on velocity, health, location and
 * potion effects.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

import standin.Console;

/** J14: kit abilities of kangaroo, flash, stomper, ninja, gambler, sonic, deshfire, fisherman, durability and checkpoint. */
public class KitAbilityTest {

	@Test
	public void abilitiesWorkInTheMatch() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3");
		// Each entry is a player name and a kit; that player joins with the kit's permission and
		// picks it. Sonic and deshfire go to two players each, for the overlapping casts below.
		String[] kits = { "Ana kangaroo", "Bia flash", "Caio stomper", "Duda ninja", "Eva gambler", "Fabi sonic", "Gabi fisherman",
				"Hana durability", "Iris checkpoint", "Jade sonic", "Kai deshfire", "Leo deshfire" };
		for (String kit : kits) {
			String[] w = kit.split(" ");
			Play.run(c, "join " + w[0] + " netinhg.kit." + w[1], w[0] + " /kit " + w[1]);
		}
		// The second use comes before Ana lands, so her upward velocity stays at the first jump's
		// 0.80.
		Play.run(c, "tick 82", "Ana slot 1", "Ana use", "Ana sneak", "Ana use");
		assertEquals("kangaroo jump, once until landing", "0.80", y(c, "Ana"));
		// The moves put her on the ground; the sneaking jump then gives 0.75, and a 10-point fall
		// costs her just 2.5 health.
		Play.run(c, "Ana move 10 4 10", "Ana move 10 4 11", "Ana use", "Ana hurt 10 FALL");
		assertEquals("sneaking jump after landing", "0.75", y(c, "Ana"));
		assertEquals("kangaroo fall", 17.5, p(c, "Ana").getHealth(), 0.001);

		// Pitch 90 looks straight down, so the block in sight lies below 300 20 300 and Bia lands
		// at Y 4; the second use hits the cooldown.
		String out = Play.run(c, "Bia move 300 20 300 0 90", "Bia slot 1", "Bia use", "Bia use");
		assertEquals("flash, onto the block in sight", "300.0 4.0 300.0", p(c, "Bia").getLocation().toString());
		assertTrue(out.contains("[to Bia] §cAguarde, seu kit esta em cooldown."));

		// Duda stands 2 blocks from where Caio falls; Caio's 10-point fall takes 10 from Duda and
		// only 4 from Caio.
		Play.run(c, "Caio move 200 4 200", "Duda move 202 4 200", "Eva move 230 4 200", "Caio hurt 10 FALL");
		assertEquals("stomped", 10, p(c, "Duda").getHealth(), 0.001);
		assertEquals("stomper", 16, p(c, "Caio").getHealth(), 0.001);
		Play.run(c, "Caio move 250 4 250", "Caio hurt 2 FALL");
		assertEquals("a small fall alone keeps its damage", 14, p(c, "Caio").getHealth(), 0.001);

		// Duda has just hit Eva, so sneaking takes him to her at 230 4 200.
		Play.run(c, "Eva hurt 1 ENTITY_ATTACK Duda", "Duda sneak");
		assertEquals("ninja", "230.0 4.0 200.0", p(c, "Duda").getLocation().toString());

		out = Play.run(c, "Eva slot 1", "Eva place 231 4 200");
		Player eva = p(c, "Eva");
		// The gambler outcome varies, so the block is used up to three more times, each after 101
		// ticks, until a drop, explosion, lightning or potion effect appears.
		for (int i = 0; i < 3 && !out.matches("(?s).*\\[(drop|explosion|lightning effect)\\].*")
				&& eva.getActivePotionEffects().isEmpty(); i++) {
			out = Play.run(c, "tick 101", "Eva use 231 4 200");
		}
		assertTrue("gambler", out.matches("(?s).*\\[(drop|explosion|lightning effect)\\].*")
				|| !eva.getActivePotionEffects().isEmpty());

		// Ana stands 5 blocks from Fabi, while the other casters are each at least 100 blocks from
		// one another.
		Play.run(c, "Fabi move 300 4 0", "Ana move 305 4 0", "Jade move 300 4 100", "Kai move 400 4 100", "Leo move 400 4 200");
		Play.run(c, "Fabi slot 1", "Jade slot 1", "Kai slot 1", "Leo slot 1", "Fabi use", "Jade use", "Kai use", "Leo use", "tick 40");
		// Ana is slowed for 80 ticks; 20 further ticks print no STEP_SOUND at all.
		assertEquals("sonic", "[SLOW 1 for 80 ticks]", p(c, "Ana").getActivePotionEffects().toString());
		assertFalse("overlapping casts each stop their trail", Play.run(c, "tick 20").contains("STEP_SOUND"));

		Play.run(c, "Gabi move 50 4 50", "Gabi slot 1", "Gabi fish Duda");
		assertEquals("fisherman", "50.0 4.0 50.0", p(c, "Duda").getLocation().toString());

		// Hana's hit on Caio wears her sword by 1; using her kit item sets it back to 0 with no
		// logged error.
		Play.run(c, "Hana hold IRON_SWORD", "Caio hurt 1 ENTITY_ATTACK Hana");
		assertEquals("worn", 1, p(c, "Hana").getItemInHand().getDurability());
		assertFalse(Play.run(c, "Hana use").contains("[SEVERE]"));
		assertEquals("durability", 0, p(c, "Hana").getItemInHand().getDurability());

		// Iris uses the slot 2 item before any checkpoint exists; it logs no error, and the slot 1
		// item can still mark a checkpoint at 60 3 60.
		out = Play.run(c, "Iris slot 2", "Iris use", "Iris slot 1", "Iris use 60 3 60");
		assertFalse("no return before a checkpoint", out.contains("[SEVERE]"));
		assertTrue("nor a cooldown spent", out.contains("[to Iris] §aCheckpoint marcado."));
	}

	private static Player p(Console c, String name) {
		return c.server().getPlayerExact(name);
	}

	private static String y(Console c, String name) {
		// Locale.ROOT keeps the decimal point a dot whatever the JVM's default locale, so the
		// strings compare as "0.80".
		return String.format(java.util.Locale.ROOT, "%.2f", p(c, name).getVelocity().getY());
	}
}
