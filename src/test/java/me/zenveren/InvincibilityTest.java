/*
 * Follows one start from the lobby into the match: before invincibility kit abilities do nothing,
 * at its start the listed coliseum blocks go and items are handed out, and at its end the state
 * moves to JOGO.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Test;

import me.zenveren.iiiiIiI.GameManager.GameState;
import standin.Console;

/** J3: invincibility: coliseum opened, compass and kit items, kit abilities, countdown, then the match. */
public class InvincibilityTest {

	@Test
	public void opensTheColiseumGivesItemsRegistersAbilitiesAndStartsTheMatch() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 11");
		// Ana uses the flash item in the lobby; her Z staying at 10 shows the ability is not yet
		// active.
		c.run("join Ana netinhg.kit.flash", "join Bia", "Ana /kit flash", "Ana hold REDSTONE_TORCH_ON", "Ana use");
		Player ana = c.server().getPlayerExact("Ana");
		assertEquals("no abilities before invincibility", 10, ana.getLocation().getBlockZ());

		// After 42 ticks invincibility has begun, and its first announcement shows 00:10, one
		// second into the configured 11.
		String out = Play.run(c, "tick 42");
		assertEquals(GameState.INVENCIBILIDADE, Main.gameState);
		World world = Bukkit.getWorld("world");
		assertEquals("listed glass removed", Material.AIR, world.getBlockAt(0, 201, 0).getType());
		assertEquals("listed iron fence removed", Material.AIR, world.getBlockAt(2, 201, 2).getType());
		assertEquals("floor kept", Material.STONE, world.getBlockAt(0, 200, 0).getType());
		assertEquals(Material.COMPASS, ana.getInventory().getItem(0).getType());
		assertEquals("flash kit item", Material.REDSTONE_TORCH_ON, ana.getInventory().getItem(1).getType());
		assertEquals(Material.COMPASS, c.server().getPlayerExact("Bia").getInventory().getItem(0).getType());
		assertTrue(out.contains("invencibilidade acaba em §c00:10"));

		// In invincibility the same item now moves her forward along Z.
		c.run("Ana slot 1", "Ana use");
		assertTrue("flash teleports now", ana.getLocation().getBlockZ() > 10);

		out = Play.run(c, "tick 200");
		assertTrue(out.contains("acaba em §c00:01") && out.contains("A invencibilidade acabou"));
		assertEquals(GameState.JOGO, Main.gameState);
	}
}
