/*
 * Drives the plugin's public API as another plugin would: after a two-player start, kits and
 * cooldowns are read and set through API, then the sidebar, the tick-driven cooldown expiry and
 * the kit items handed out at the start of invincibility are checked.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

import me.zenveren.iiiiIiI.GameManager.GameState;
import standin.Console;

/** J24: me.zenveren.API as another plugin calls it. */
public class ApiTest {

	@Test
	public void anotherPluginReadsAndSetsKitsAndCooldowns() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3");
		Play.run(c, "join Ana netinhg.kit.kangaroo", "join Bia", "Ana /kit kangaroo");
		Player ana = c.server().getPlayerExact("Ana");
		Player bia = c.server().getPlayerExact("Bia");
		assertTrue(API.comKit(ana, "kangaroo"));
		assertFalse(API.comKit(ana, "flash"));
		assertEquals("Kangaroo", API.pegarKit(ana));
		assertEquals("a joined player has no kit yet", "Nenhum", API.pegarKit(bia));

		// new String gives a key equal to, but not the same object as, the literal "flash", so the
		// later lookups show kits are matched by value; with a null display, pegarKit still
		// answers Nenhum.
		API.setarKit(bia, new String("flash"), null);
		assertTrue(API.comKit(bia, "flash"));
		assertEquals("no display", "Nenhum", API.pegarKit(bia));
		Play.run(c, "tick 1");
		assertTrue("the plugin's sidebar shows the kit set", bia.getScoreboard().getSidebar().contains("§eflash"));

		API.setarCooldown(ana, "kangaroo", 2);
		assertTrue(API.comCooldown(ana, "kangaroo"));
		assertFalse(API.comCooldown(ana, "flash"));
		API.setarCooldown(bia, new String("flash"), 2);
		assertTrue("a cooldown set with its own String", API.comCooldown(bia, "flash"));
		// A cooldown of 2 lasts 2 * 20 = 40 ticks: 39 ticks leave it in place and the 40th clears
		// it.
		Play.run(c, "tick 39");
		assertTrue("still on cooldown one tick before 2 * 20", API.comCooldown(ana, "kangaroo"));
		Play.run(c, "tick 1");
		assertFalse("cleared after 2 * 20 ticks", API.comCooldown(ana, "kangaroo"));

		// The ticks run here, 1 + 39 + 1 = 41, are enough to carry the start countdown into
		// invincibility.
		assertEquals("the match started", GameState.INVENCIBILIDADE, Main.gameState);
		assertTrue("darKits gives the kit's receberItens", ana.getInventory().contains(Material.FIREWORK));
		assertTrue("a kit set through setarKit with its own String", bia.getInventory().contains(Material.REDSTONE_TORCH_ON));
	}
}
