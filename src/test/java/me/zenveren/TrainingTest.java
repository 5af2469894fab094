/*
 * Sends Ana and Bia to soup training with the item in slot 4. It checks the kit given there,
 * fighting and dropping, the reward for a kill, and leaving by respawn or by /spawn.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import standin.Console;

/** J15: soup practice before the match. */
public class TrainingTest {

	@Test
	public void theBlazeRodLeadsToTrainingAndBack() throws Exception {
		Console c = Play.start();
		Play.run(c, "join Ana", "join Bia", "Ana slot 4", "Ana use", "Bia slot 4", "Bia use");
		Player ana = c.server().getPlayerExact("Ana");
		assertEquals("training area", "31.0 201.0 10.0", ana.getLocation().toString());
		assertEquals("sword", Material.STONE_SWORD, ana.getInventory().getItem(0).getType());
		assertEquals("soups", 35, soups(ana));

		String out = Play.run(c, "Ana hurt 10 ENTITY_ATTACK Bia", "Ana use", "Ana drop", "Ana slot 5", "Ana drop");
		// Bia's hit of 10 takes Ana to 10 and her soup gives back 7, making 17, so training allows
		// the damage that the lobby cancels.
		assertEquals("fights there", 17, ana.getHealth(), 0.001);
		assertTrue("bowls may be dropped", out.contains("[event] Ana drop BOWL x1: allowed"));
		// Slot 5 still holds a soup, which may not be dropped, while the bowl from the soup just
		// used may be.
		assertTrue(out.contains("[event] Ana drop MUSHROOM_SOUP x1: cancelled"));

		out = Play.run(c, "Bia hurt 20 ENTITY_ATTACK Ana", "Bia respawn", "Bia hurt 5 FALL");
		assertTrue(out.contains("[broadcast] §eAna §7matou §eBia §7no treino."));
		// Ana used a soup and dropped its bowl, yet the kill brings her back to 35 soups.
		assertEquals("a kill gives soups", 35, soups(ana));
		Player bia = c.server().getPlayerExact("Bia");
		// Respawning puts Bia back in the lobby at full health with the blaze rod in hand.
		assertEquals("respawn leaves", "10.0 201.0 10.0 20.0", bia.getLocation() + " " + bia.getHealth());
		assertEquals(Material.BLAZE_ROD, bia.getItemInHand().getType());

		Play.run(c, "Ana /spawn", "Ana hurt 5 FALL");
		assertEquals("/spawn leaves", "10.0 201.0 10.0", ana.getLocation().toString());
		// After /spawn a fall does nothing, as in the lobby, and slot 0 holds the chest again.
		assertEquals("no longer training: protected", 20, ana.getHealth(), 0.001);
		assertEquals(Material.CHEST, ana.getInventory().getItem(0).getType());
	}

	private static int soups(Player p) {
		int n = 0;
		for (ItemStack item : p.getInventory().getContents()) {
			n += item != null && item.getType() == Material.MUSHROOM_SOUP ? 1 : 0;
		}
		return n;
	}
}
