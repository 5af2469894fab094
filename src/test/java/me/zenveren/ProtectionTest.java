/*
 * Runs the same set of world actions in the lobby, in invincibility and in the match, and reads
 * whether each one was cancelled. Between phases it checks damage, hunger, falling out of the
 * lobby and the border at 500, which pushes players back in the lobby but only hurts them in the
 * match.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

import standin.Console;

/** J19: protections by phase, the border at +-500, the lobby fall back, weapon damage scaled. */
public class ProtectionTest {

	/**
	 * Eight actions give seven letters in every phase below, so one of them prints no [event]
	 * line.
	 */
	private static final String[] ACTS = { "Ana break 50 3 50", "Ana hold DIRT", "Ana place 50 4 50", "Ana pickup STONE",
			"itemspawn STONE 50 4 50", "explode 60 3 60", "spawn ZOMBIE 60 4 60", "Ana drop" };

	@Test
	public void eachPhaseProtectsWhatItShould() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3");
		Play.run(c, "join Ana", "join Bia");
		Player ana = c.server().getPlayerExact("Ana");
		assertEquals("lobby", "ccccccc", acts(c));
		Play.run(c, "Ana hurt 5 FALL", "Ana food 5", "Ana move 10 140 10", "Ana move 10 140 11");
		assertEquals("no damage nor hunger", "20.0 20", ana.getHealth() + " " + ana.getFoodLevel());
		// Falling to y 140 in the lobby puts Ana back at the lobby point 10 201 10.
		assertEquals("lobby fall back", "10.0 201.0 10.0", ana.getLocation().toString());
		String out = Play.run(c, "Ana move 600 201 10", "Ana move 601 201 10");
		assertTrue(out.contains("[to Ana] §cVoce chegou na borda do mundo!"));
		assertTrue("back inside", Math.abs(ana.getLocation().getX()) < 500);

		Play.run(c, "tick 41", "Ana hurt 5 FALL");
		// In invincibility the explosion and the zombie spawn are cancelled, while breaking,
		// placing, pickups, item spawns and dropping go through.
		assertEquals("invincibility", "aaaacca", acts(c));
		assertEquals("no damage", 20, ana.getHealth(), 0.001);

		Play.run(c, "tick 41", "Ana food 5", "Bia hold IRON_SWORD", "Ana hurt 10 ENTITY_ATTACK Bia");
		assertEquals("match", "aaaaaaa", acts(c));
		assertEquals("hunger", 5, ana.getFoodLevel());
		// Bia's 10 sword damage scaled by 0.66 is 6.6, so Ana drops from 20 to 13.4.
		assertEquals("sword scaled by 0.66", 13.4, ana.getHealth(), 0.001);
		out = Play.run(c, "Bia move 600 4 10", "Bia move 601 4 10");
		Player bia = c.server().getPlayerExact("Bia");
		assertTrue(out.contains("[to Bia] §cVoce chegou na borda do mundo!"));
		// In the match the border does not push back: Bia stays at x 601 but loses 6 health and
		// burns for 40 ticks.
		assertEquals("border damage and fire", "14.0 40 601.0", bia.getHealth() + " " + bia.getFireTicks() + " "
				+ bia.getLocation().getX());
	}

	/** c or a for each action of ACTS: cancelled or allowed. */
	private static String acts(Console c) {
		String out = Play.run(c, ACTS), r = "";
		for (String line : out.split("\n")) {
			// Lines that do not start with [event] add nothing; an [event] line ending in
			// cancelled adds c, and any other adds a.
			r += line.startsWith("[event]") ? line.endsWith("cancelled") ? "c" : "a" : "";
		}
		return r;
	}
}
