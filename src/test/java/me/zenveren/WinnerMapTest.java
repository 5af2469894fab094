/*
 * Wins a match for Ana with a changed message file and reads what the map in her first slot draws.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit.Material;
import org.junit.Test;

import standin.Console;

/** J21: the winner's map shows the configured lines and bolo.png. */
public class WinnerMapTest {

	@Test
	public void winnersMapShowsTheConfiguredLinesAndTheCake() throws Exception {
		File root = Play.root();
		// A1 is rewritten with {jogador}, so the first map line must read Bolo de Ana.
		Play.write(root, "mensagens.yml", Play.read("me/zenveren/iIiiiiI/b.yml").replace("A1: 'Parabens!'", "A1: 'Bolo de {jogador}'"));
		Console c = Play.start(root, "tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoJogo: 3600");
		Play.run(c, "join Ana", "join Bia", "tick 83", "Bia hurt 30 ENTITY_ATTACK Ana", "tick 20");
		assertEquals("the winner holds a map", Material.MAP, c.server().getPlayerExact("Ana").getInventory().getItem(0).getType());

		String map = Play.run(c, "Ana map");
		// Three text lines at x 30, ten apart, followed by bolo.png drawn as a 32x32 image.
		assertEquals("[map Ana] text at 30,10: Bolo de Ana\n[map Ana] text at 30,20: Ana\n"
				+ "[map Ana] text at 30,30: Voce venceu o HG!\n[map Ana] image at 15,42: 32x32\n", map);
	}
}
