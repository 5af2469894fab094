/*
 * Runs the commands against one shared server, with test methods run in name order so each phase
 * builds on the last: refusals without permission, then the lobby, invincibility and the match.
 * Ana holds the command permissions and Bia none. The /tempo limit depends on the phase: 1600
 * seconds in the lobby, 1000 in invincibility, 3600 in the match.
 */
package me.zenveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import me.zenveren.iiiIiiI.GameTimer;
import me.zenveren.iiiIiiI.InvincibilityTimer;
import me.zenveren.iiiIiiI.StartTimer;
import me.zenveren.iiiiIiI.GameManager.GameState;
import standin.Console;

/** J23: the 14 commands, their permissions and wrong input; one server, phases in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommandsTest {
	/**
	 * Static because the ordered tests share one server and its players; c_ and d_ rely on the
	 * phase and settings the earlier tests leave behind.
	 */
	static Console c;
	static Player ana, bia;

	@BeforeClass
	public static void start() throws Exception {
		// A two-second feast countdown, so the feast started in d_match appears after 40 ticks.
		c = Play.start("tempoTimerFeast: 2");
		Play.run(c, "join Ana netinhg.cmd.iniciar,netinhg.cmd.tempo,netinhg.cmd.pvp,netinhg.cmd.gamemode,netinhg.cmd.admin,"
				+ "netinhg.cmd.chat,netinhg.cmd.feast,netinhg.cmd.arena,netinhg.cmd.tpall,netinhg.kit.kangaroo,netinhg.tag.pro", "join Bia");
		ana = c.server().getPlayerExact("Ana");
		bia = c.server().getPlayerExact("Bia");
	}

	/** Runs the lines and checks each text was printed. */
	static String has(String lines, String... texts) {
		// Several console steps fit in one string split on ';'; the whole output goes into each
		// failure message.
		String out = Play.run(c, lines.split(";"));
		for (String text : texts) {
			assertTrue(text + " in:\n" + out, out.contains(text));
		}
		return out;
	}

	@Test
	public void a_withoutPermission() {
		String out = Play.run(c, "Bia /iniciar", "Bia /tempo 5", "Bia /pvp", "Bia /gamemode", "Bia /admin", "Bia /chat",
				"Bia /feast", "Bia /kit kangaroo", "Bia /arena", "Bia /tpall", "Bia /tag vip");
		// The expected text is the same refusal line repeated 8 times, built by replacing each NUL
		// of an 8-char array.
		assertEquals("semPermissao for 8, nothing for /arena /tpall /tag",
				new String(new char[8]).replace("\0", "[to Bia] §cVoce nao tem permissao.\n"), out);
		assertEquals(GameState.INICIANDO, Main.gameState);
	}

	@Test
	public void b_lobby() {
		String bad = "[to Ana] §cUse: /tempo <segundos>";
		// Both the missing and the negative argument print the usage; 2 usages split the output
		// into 3 pieces, and the -1 limit keeps trailing empty pieces.
		assertEquals(2, has("Ana /tempo;Ana /tempo -5", bad).split("Use: /tempo", -1).length - 1);
		has("Ana /tempo 1601", "[to Ana] §cO tempo maximo e 1600 segundos.");
		has("Ana /tempo 1600", "Tempo alterado para §e1600");
		assertEquals(1600, StartTimer.timeLeft);

		has("Ana /youtuber", "[to Ana] §bRequisitos para a tag YouTuber:", "[to Ana] §7- 500 inscritos");
		has("Ana /pvp", "[broadcast] §cO PvP foi desativado.");
		assertFalse(Bukkit.getWorld("world").getPVP());
		has("Ana /pvp", "[broadcast] §aO PvP foi ativado.");
		has("Ana /gamemode", "[to Ana] §aModo de jogo: criativo.");
		assertEquals(GameMode.CREATIVE, ana.getGameMode());
		has("Ana /gamemode", "sobrevivencia");

		// Slot 4 holds the lobby item that moves Ana to the training spot at X 31; /spawn brings
		// her back to 10 201 10 with the chest item again in slot 0.
		Play.run(c, "Ana slot 4", "Ana use");
		assertEquals("in training", "31.0 201.0 10.0", ana.getLocation().toString());
		Play.run(c, "Ana /spawn");
		assertEquals("back at the spawn", "10.0 201.0 10.0", ana.getLocation().toString());
		assertEquals(Material.CHEST, ana.getInventory().getItem(0).getType());

		has("Ana /kit kangaroo", "[to Ana] §aVoce escolheu o kit §eKangaroo§a.");
		Play.run(c, "Ana /kit naoexiste");
		assertTrue("an unknown kit changes nothing", API.comKit(ana, "kangaroo"));
		Play.run(c, "Ana /kit");
		assertEquals("§8Selecione seu kit", ana.getOpenInventory().getTitle());

		has("Ana /tag", "[to Ana] §7Suas tags: §f[§6§lPRO§f, §a§lVIP§f]");
		has("Ana /tag vip", "[to Ana] §aVoce escolheu a tag §evip§a.");
		assertEquals("§a§lVIP §aAna", ana.getDisplayName());

		has("Ana /chat;Bia say oi", "[to Ana] §cVoce desativou o chat.", "[to Bia] §cO chat esta desativado.");
		has("Ana /chat", "[to Ana] §aVoce ativou o chat.");

		// Admin mode hides Ana from Bia and switches her to creative; leaving it shows her again
		// and gives back her lobby inventory.
		has("Ana /admin", "[to Ana] §aVoce entrou no modo admin.");
		assertFalse(bia.canSee(ana));
		assertEquals(GameMode.CREATIVE, ana.getGameMode());
		has("Ana /admin", "[to Ana] §cVoce saiu do modo admin.");
		assertTrue(bia.canSee(ana));
		assertTrue("inventory given back", ana.getInventory().contains(Material.CHEST));
	}

	@Test
	public void c_invincibility() {
		// /iniciar moves straight to invincibility with both players, after which kit changes,
		// /spawn, /feast and /arena are all refused.
		has("Ana /iniciar", "[broadcast] §6[HG] §aA partida comecou com §e2 §ajogadores!");
		assertEquals(GameState.INVENCIBILIDADE, Main.gameState);
		has("Ana /iniciar", "[to Ana] §cA partida ja esta em andamento.");
		has("Ana /info", "[to Ana] §fEstado: §aInvencibilidade", "[to Ana] §fSuas kills: §a0");
		has("Ana /kit flash", "[to Ana] §cA partida ja comecou, voce nao pode trocar de kit.");
		has("Ana /spawn", "[to Ana] §cA partida ja comecou.");
		has("Ana /feast", "[to Ana] §cO feast so pode aparecer durante o jogo.");
		has("Ana /arena", "[to Ana] §cA partida ainda nao esta em jogo.");

		// Bia is moved away first, so /tpall has to bring her to Ana's exact location.
		Play.run(c, "Bia move 40 201 40");
		has("Ana /tpall", "[broadcast] §eTodos os jogadores foram teleportados.");
		assertEquals(ana.getLocation().toString(), bia.getLocation().toString());

		has("Ana /tempo 1001", "[to Ana] §cO tempo maximo e 1000 segundos.");
		// The invincibility timer set to 1 runs out after 20 ticks, leaving the state at JOGO for
		// d_match.
		has("Ana /tempo 1", "Tempo alterado para §e1");
		assertEquals(1, InvincibilityTimer.timeLeft);
		Play.run(c, "tick 20");
		assertEquals(GameState.JOGO, Main.gameState);
	}

	@Test
	public void d_match() {
		has("Ana /tempo 3601", "[to Ana] §cO tempo maximo e 3600 segundos.");
		has("Ana /tempo 3600", "Tempo alterado para §e3600");
		assertEquals(3600, GameTimer.timeLeft);

		// b_lobby left PvP on, so the first /pvp turns it off and the 4-point hit is ignored; the
		// second turns it back on and the same hit takes Bia from 20 to 16.
		Play.run(c, "Ana /pvp", "Bia hurt 4 ENTITY_ATTACK Ana");
		assertEquals("a hit with PvP off", 20, bia.getHealth(), 0.001);
		Play.run(c, "Ana /pvp", "Bia hurt 4 ENTITY_ATTACK Ana");
		assertEquals("PvP on again", 16, bia.getHealth(), 0.001);

		// The first /feast starts its countdown, the second is refused, and /arena is refused
		// while the feast is still on its way.
		has("Ana /feast;Ana /feast;Ana /arena", "[to Ana] §aVoce fez o feast aparecer.", "[to Ana] §cO feast ja apareceu.",
				"[to Ana] §cAguarde, o feast esta aparecendo.");
		has("tick 40", "[broadcast] §6[HG] §aO feast apareceu em X:");

		// With the feast out, /arena starts the final arena and marks the game timer finished; a
		// second /arena is refused.
		has("Ana /arena", "[to Ana] §aVoce iniciou a arena final.", "[broadcast] §6[HG] §cA arena final comecou!");
		assertTrue(GameTimer.finished);
		has("Ana /arena", "[to Ana] §cA arena final ja foi criada.");
	}
}
