/*
 * Runs deaths of several causes through one match and checks the broadcast text, kill counts,
 * drops and what each permission set gets afterwards: back in the match, spectating, or kicked and
 * barred from logging in again.
 */
package me.zenveren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.Console;

/** J11: death and respawn; a player killed without netinhg.renascer is refused at login. */
public class DeathTest {

	@Test
	public void deathsAreAnnouncedCountedAndRespawnedByRule() throws Exception {
		Console c = Play.start("tempoIniciar: 3", "tempoInvencibilidade: 3", "tempoJogo: 3600");
		String out = Play.run(c, "join Ana netinhg.kit.kangaroo,netinhg.renascer", "join Bia netinhg.renascer,netinhg.spec",
				"join Caio", "join Duda netinhg.renascer,netinhg.cmd.tempo", "Ana /kit kangaroo", "tick 82",
				"Ana hurt 20 ENTITY_ATTACK ZOMBIE");
		assertTrue(out.contains("[broadcast] §cAna(Kangaroo) §7foi morto por um monstro."));
		// Ana's drops list only the compass: her kangaroo firework, given back on respawn, is not
		// dropped.
		assertTrue("kit item kept out of drops", out.contains("[drops Ana] [COMPASS x1]"));
		Play.run(c, "Ana respawn");
		Player ana = c.server().getPlayerExact("Ana");
		assertTrue("respawned in game", ana.getInventory().contains(Material.FIREWORK) && !ana.getAllowFlight());

		// Caio lacks netinhg.renascer, so his death kicks him and his next login is refused; Bia's
		// kill shows in her /info.
		out = Play.run(c, "Caio hurt 20 ENTITY_ATTACK Bia", "Bia /info", "join Caio");
		assertTrue(out.contains("[broadcast] §cCaio(Nenhum) §7foi morto por §a§7Bia(Nenhum) §7usando §eBussola§7."));
		assertTrue("kill count", out.contains("[to Bia] §fSuas kills: §a1"));
		assertTrue(out.contains("[kick Caio] §cVoce morreu! Obrigado por jogar."));
		assertTrue(out.contains("[login Caio] refused: §cVoce ja morreu nesta partida."));

		// After Duda sets the time to 100, a death no longer sends the player back into the match:
		// Bia, holding netinhg.spec, returns flying with a book, while Duda, without it, is
		// kicked.
		out = Play.run(c, "Duda /tempo 100", "Bia hurt 20 FALL", "Bia respawn", "Duda hurt 20 LAVA", "Duda respawn");
		assertTrue(out.contains("[broadcast] §cBia(Nenhum) §7morreu de queda."));
		Player bia = c.server().getPlayerExact("Bia");
		assertTrue("respawned as spectator", bia.getAllowFlight() && bia.getItemInHand().getType() == Material.BOOK);
		assertTrue(out.contains("[broadcast] §cDuda(Nenhum) §7morreu queimado."));
		assertTrue(out.contains("[kick Duda] §cVoce morreu e nao tem permissao para espectar."));
		assertFalse(out.contains("[kick Bia]"));
	}
}
