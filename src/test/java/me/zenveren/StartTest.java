/*
 * Starts the plugin over a leftover world folder and checks the load and enable steps. The old
 * folder must be gone and the default files copied into the data folder. The coliseum and border
 * glass must be built, each listed command must have an executor, and the recipes and the listener
 * must be registered.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.Test;

import standin.Console;

/** J1: onLoad and onEnable. */
public class StartTest {

	@Test
	public void enableCopiesWhatIsMissingBuildsTheWorldAndRegistersEverything() throws Exception {
		// A world folder in the working directory plays a previous map, which onLoad must delete.
		File oldWorld = new File("world");
		oldWorld.mkdirs();
		File root = Play.root();
		// Only setup.yml is written beforehand, so every other file checked below has to come from
		// the bundled resources.
		Console c = Play.start(root, "tempoIniciar: 11");

		assertFalse("onLoad deletes the old world folder", oldWorld.exists());
		for (String file : new String[] { "kits.yml", "mensagens.yml", "scoreboard.yml", "setup.yml", "itens/feast.yml",
				"itens/minifeast.yml", "schematic/coliseu.schematic", "schematic/feast.schematic",
				"schematic/minifeast.schematic", "schematic/arena.schematic", "bolo.png" }) {
			assertTrue(file, new File(root, "plugins/HG/" + file).isFile());
		}
		World world = Bukkit.getWorld("world");
		assertEquals("coliseum floor", Material.STONE, world.getBlockAt(0, 200, 0).getType());
		assertEquals("coliseum wall", Material.GLASS, world.getBlockAt(0, 201, 0).getType());
		// Both points lie on the square border, at x 500 and at z -500, at different heights.
		assertEquals("forcefield", Material.GLASS, world.getBlockAt(500, 120, -37).getType());
		assertEquals("forcefield", Material.GLASS, world.getBlockAt(-222, 250, -500).getType());
		for (String command : new String[] { "admin", "arena", "chat", "feast", "gamemode", "iniciar", "info", "kit", "pvp",
				"spawn", "tempo", "tag", "tpall", "youtuber" }) {
			assertNotNull(command, c.server().getPluginCommand(command).getExecutor());
		}

		String out = Play.run(c, "recipes", "join Ana", "Ana /info", "tick 1");
		// Splitting on the recipe marker gives one more piece than there are markers, hence the
		// minus one.
		assertEquals("six soup recipes", 6, out.split("\\[recipe\\] MUSHROOM_SOUP").length - 1);
		assertTrue("GameListener is registered", out.contains("[broadcast] §7[§a+§7] §fAna"));
		assertTrue("/info runs", out.contains("[to Ana] §fEstado: §aIniciando"));
		// tempoIniciar 11 counted once shows 00:10, so the written setup.yml was used rather than
		// replaced.
		assertTrue("the kept setup.yml times the countdown", out.contains("comeca em §c00:10"));
	}
}
