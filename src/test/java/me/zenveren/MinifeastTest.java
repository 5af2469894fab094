/*
 * Reads the area that a minifeast broadcast names and checks that the pasted structure sits at its
 * centre, between 200 and 500 blocks out on each axis.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.Test;

import standin.Console;

/** J6: a minifeast pasted at a random far spot, its approximate place broadcast. */
public class MinifeastTest {

	@Test
	public void pastesFarAwayAndBroadcastsTheArea() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoM1: 1");
		String out = Play.run(c, "join Ana", "join Bia", "tick 103");
		Matcher area = Pattern.compile("entre X §c(-?\\d+) §ee §c(-?\\d+)§e, Z §c(-?\\d+) §ee §c(-?\\d+)§e!").matcher(out);
		assertTrue(area.find());
		// The broadcast gives a 100-block range per axis, so its low end plus 50 is the centre: a
		// range of 250 to 350 puts x at 300, and the high end must then equal x + 50.
		int x = Integer.parseInt(area.group(1)) + 50, z = Integer.parseInt(area.group(3)) + 50;
		assertEquals(x + 50, Integer.parseInt(area.group(2)));
		assertTrue(Math.abs(x) >= 200 && Math.abs(x) < 500 && Math.abs(z) >= 200 && Math.abs(z) < 500);
		// Glass at y 6 and a chest one block in and one block up show that the structure was
		// placed from that centre.
		assertEquals("two above the ground", Material.GLASS, Bukkit.getWorld("world").getBlockAt(x, 6, z).getType());
		assertEquals(Material.CHEST, Bukkit.getWorld("world").getBlockAt(x + 1, 7, z + 1).getType());
	}
}
