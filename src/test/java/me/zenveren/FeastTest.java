/*
 * Replaces the feast item list with one entry, starts a match with an 11-second feast timer and
 * triggers the feast with /feast.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import standin.Console;

/** J5: /feast pastes the feast, counts down and fills its chests from itens/feast.yml. */
public class FeastTest {

	@Test
	public void pastesCountsDownAndFillsTheChests() throws Exception {
		File root = Play.root();
		// The single entry has an amount of 5; the chest is later checked for five diamonds.
		Play.write(root, "itens/feast.yml", "porcentagem: 99\nitensTotais: 0\nitens:\n  0:\n    itemID: 264\n    quantidade: 5\n    durabilidade: 0\n");
		Console c = Play.start(root, "tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoTimerFeast: 11");
		String out = Play.run(c, "join Ana netinhg.cmd.feast", "join Bia", "tick 83", "Ana /feast", "tick 1");
		assertTrue(out.contains("[to Ana] §aVoce fez o feast aparecer."));
		// One tick after /feast the announcement shows 00:10 and the coordinates; a chest of the
		// pasted feast sits 2 blocks further along X and Z and 1 block below them.
		Matcher at = Pattern.compile("O feast aparece em §c00:10 §eem X: §c(\\d+) §eY: §c(\\d+) §eZ: §c(\\d+)").matcher(out);
		assertTrue(at.find());
		Block chest = Bukkit.getWorld("world").getBlockAt(Integer.parseInt(at.group(1)) + 2, Integer.parseInt(at.group(2)) - 1,
				Integer.parseInt(at.group(3)) + 2);
		assertEquals(Material.CHEST, chest.getType());
		assertFalse("filled only at 0", ((Chest) chest.getState()).getInventory().contains(Material.DIAMOND));

		// These 200 ticks run the countdown out; the chest then holds the five diamonds and a
		// further /feast is refused.
		out = Play.run(c, "tick 200", "Ana /feast");
		assertTrue(out.contains("O feast apareceu em X:"));
		assertTrue(((Chest) chest.getState()).getInventory().contains(new ItemStack(Material.DIAMOND, 5)));
		assertTrue("once", out.contains("[to Ana] §cO feast ja apareceu."));
	}
}
