/*
 * Uses soups during the match to check healing first, feeding only at full health and the bowl
 * left behind, then lists the six soup recipes.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.Console;

/** J16: soup heals 7 health or feeds 7; six soup recipes. */
public class SoupTest {

	@Test
	public void soupHealsThenFeeds() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3");
		Play.run(c, "join Ana", "join Bia", "tick 82", "Ana hurt 10 FALL", "Ana hold MUSHROOM_SOUP", "Ana use");
		Player ana = c.server().getPlayerExact("Ana");
		// 20 less 10 is 10, and the soup's 7 gives 17; the soup turns into a bowl.
		assertEquals("7 health", 17, ana.getHealth(), 0.001);
		assertEquals(Material.BOWL, ana.getItemInHand().getType());
		Play.run(c, "Ana hold MUSHROOM_SOUP", "Ana use", "Ana food 5", "Ana hold MUSHROOM_SOUP", "Ana use");
		// 17 plus 7 would be 24, but health stops at 20.
		assertEquals("capped at 20", 20, ana.getHealth(), 0.001);
		// At full health the next soup feeds instead: food 5 plus 7 is 12.
		assertEquals("7 food at full health", 12, ana.getFoodLevel());
		assertEquals(Material.BOWL, ana.getItemInHand().getType());

		String out = Play.run(c, "recipes");
		for (String recipe : new String[] { "cacau' <- [INK_SACK", "cacto' <- [CACTUS", "flores' <- [RED_ROSE",
				"nether' <- [NETHER_STALK", "abobora' <- [PUMPKIN_SEEDS", "melancia' <- [MELON_SEEDS" }) {
			assertTrue(recipe, out.contains(recipe));
		}
	}
}
