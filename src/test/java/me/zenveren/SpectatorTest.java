/*
 * Brings Caio in as a spectator after the match has begun and checks that he is hidden and flying.
 * It also checks that his selector lists only the players in the game and that clicking one
 * teleports him to that player.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.inventory.Inventory;
import org.bukkit.entity.Player;
import org.junit.Test;

import me.zenveren.iiiiIiI.GameManager;
import standin.Console;

/** J12: spectators and their selector. */
public class SpectatorTest {

	@Test
	public void aSpectatorIsHiddenFliesAndTeleportsThroughTheSelector() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoJogo: 100");
		// Caio joins with the spectator and admin permissions after the 82 ticks that start the
		// match, and Bia has moved to 40 4 40 for the teleport check.
		Play.run(c, "join Ana", "join Bia", "tick 82", "Bia move 40 4 40", "join Caio netinhg.spec,netinhg.cmd.admin", "Caio use");
		Player caio = c.server().getPlayerExact("Caio");
		assertFalse("hidden", c.server().getPlayerExact("Ana").canSee(caio));
		assertTrue("flying", caio.getAllowFlight());
		Inventory selector = caio.getOpenInventory();
		assertEquals("§8Espectar jogadores", selector.getTitle());
		// Only Ana and Bia are in the game, so slot 2 is empty.
		assertEquals("players in game", "Ana Bia null", selector.getItem(0).getItemMeta().getDisplayName() + " "
				+ selector.getItem(1).getItemMeta().getDisplayName() + " " + selector.getItem(2));
		Play.run(c, "Caio click 1");
		// Slot 1 is Bia, so Caio lands on her spot and the selector closes.
		assertEquals("teleported to Bia", "40.0 4.0 40.0", caio.getLocation().toString());
		assertNull(caio.getOpenInventory());
		Play.run(c, "Caio /admin", "Caio /admin");
		// /admin twice switches admin mode on and off, and playersInGame must still hold only Ana
		// and Bia.
		assertEquals("a spectator leaving admin mode stays out of the game", "[Ana, Bia]", GameManager.playersInGame.toString());
	}
}
