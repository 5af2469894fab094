/*
 * Writes a kits.yml with 15 extra kits so the menu needs a second page, then checks choosing by
 * command and by clicks across pages, each kit's chat command, and that kit items resist drops and
 * misuse in the match.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.entity.Player;
import org.junit.Test;

import standin.Console;

/** J13: kit choice by /kit, by the menu and its pages; kit items given and kept. */
public class KitTest {

	@Test
	public void kitsArePickedGivenAndKept() throws Exception {
		File root = Play.root();
		// The kit count goes from 32 to 47 to cover entries 33 to 47, appended below, all behind
		// netinhg.kit.extra and only kit 34 with a comandoChat.
		String kits = Play.read("me/zenveren/iIiiiiI/a.yml").replace("numeroDeKits: 32", "numeroDeKits: 47");
		for (int i = 33; i <= 47; i++) {
			kits += "\n  " + i + ": {nomeHabilidade: k" + i + ", nomeDisplay: K" + i + ", display: '&fK" + i
					+ "', permissao: netinhg.kit.extra, itemID: 1, quantidade: 1" + (i == 34 ? ", comandoChat: info}" : "}");
		}
		Play.write(root, "kits.yml", kits);
		Console c = Play.start(root, "tempoIniciar: 3", "tempoInvencibilidade: 3");
		// Ana holds flash and the extra kits but not kangaroo, so her first /kit is refused.
		String out = Play.run(c, "join Ana netinhg.kit.flash,netinhg.kit.extra", "join Bia", "Ana /kit kangaroo",
				"Ana /kit flash");
		assertTrue("no permission", out.contains("[to Ana] §cVoce nao tem permissao."));
		assertTrue(out.contains("[to Ana] §aVoce escolheu o kit §eFlash§a."));

		Player ana = c.server().getPlayerExact("Ana");
		Play.run(c, "Ana use");
		assertEquals("the chest item opens the menu", "§8Selecione seu kit", ana.getOpenInventory().getTitle());
		// Slot 10 holds K33 and slot 11 K34; picking K33 closes the menu, and only picking K34
		// runs its info command, whose output contains Estado.
		out = Play.run(c, "Ana click 10");
		assertEquals("a click picks", "K33", API.pegarKit(ana));
		assertNull(ana.getOpenInventory());
		assertFalse("another kit's comandoChat does not run", out.contains("Estado"));
		assertTrue("the picked kit's does", Play.run(c, "Ana /kit", "Ana click 11").contains("Estado"));

		// Slot 8 turns the page, after which slot 0 holds Voltar, slot 9 K45 and slot 11 K47; slot
		// 0 goes back to the first page.
		Play.run(c, "Ana /kit", "Ana click 8");
		assertEquals("next page", "Voltar §fK45", name(ana, 0) + " " + name(ana, 9));
		Play.run(c, "Ana click 0");
		assertEquals("back", "Proxima pagina", name(ana, 8));
		Play.run(c, "Ana click 8", "Ana click 11");
		assertEquals("K47", API.pegarKit(ana));

		// Once the match starts, the flash item sits in slot 1, while the compass in slot 0 can
		// still be dropped.
		Play.run(c, "Ana /kit flash", "tick 82");
		assertEquals("kit item given", "REDSTONE_TORCH_ON x1", String.valueOf(ana.getInventory().getItem(1)));
		out = Play.run(c, "Ana slot 1", "Ana drop", "Ana use", "Ana slot 0", "Ana drop");
		assertTrue("kit item kept from drop", out.contains("[event] Ana drop REDSTONE_TORCH_ON x1: cancelled"));
		assertTrue("and from misuse", out.contains("[event] Ana use: cancelled"));
		assertTrue(out.contains("[event] Ana drop COMPASS x1: allowed"));
	}

	private static String name(Player p, int slot) {
		return p.getOpenInventory().getItem(slot).getItemMeta().getDisplayName();
	}
}
