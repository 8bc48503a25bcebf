/*
 * Runs the plug-in end to end through the stub server. Each test feeds a script of acts as
 * standard input, captures everything printed, then checks that trace and the files left in a
 * temporary folder. State passes between two run calls in one test only through files saved in
 * that folder. Every run also fails if an event handler threw, because the stub plugin manager
 * then prints "event failed".
 */
package com.gartetor.spacesigns;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SpaceSignsTest {

	/**
	 * Steve starts with a balance of 9000 and only the spacesigns.place permission.
	 */
	private static final String STEVE = "join Steve 9000 spacesigns.place\n";

	@TempDir
	Path dir;

	private String run(String acts) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(acts.getBytes(StandardCharsets.UTF_8)));
		// Output is put back in the finally block, so a throwing main does not swallow later test
		// output.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			Server.main(new String[] {dir.toString()});
		} finally {
			System.setOut(out);
		}
		String text = printed.toString(StandardCharsets.UTF_8);
		assertFalse(text.contains("event failed"));
		return text;
	}

	@Test
	public void startSavesConfigAndLoadsEveryType() throws Exception {
		String out = run(STEVE + "sign Steve 1 1 1 [boss]\nsign Steve 2 1 1 [lucky]\n");
		Path folder = dir.resolve("plugins/SpaceSigns");
		assertTrue(Files.exists(folder.resolve("config.yml")) && Files.exists(folder.resolve("sign-owners.bin")));
		assertTrue(out.contains("sign 1 1 1: §4[Boss]") && out.contains("sign 2 1 1: §e[Lucky]"));
	}

	@Test
	public void placingPaysOrRefuses() throws Exception {
		String out = run(STEVE + "join Poor 999 spacesigns.place\njoin Guest 9000\nsign Steve 1 1 1 [DIAMOND]\n"
				+ "sign Poor 2 1 1 [diamond]\nsign Guest 3 1 1 [diamond]\nsign Steve 4 1 1 hello\n");
		// Steve's 9000 covers the $1,000 diamond sign, whose lines are rewritten. Poor's 999 falls
		// short, so the typed text stays. Guest lacks spacesigns.place, so the block is broken.
		// Plain "hello" is left alone.
		assertTrue(out.startsWith("Steve pays 1000.0\nto Steve: §aSign placed for $1,000.\n"
				+ "sign 1 1 1: §1[Diamond] | §0Click for | §0a diamond | \n"));
		assertTrue(out.contains("to Poor: §cNot enough money.\nsign 2 1 1: [diamond] |"));
		assertTrue(out.endsWith("block 3 1 1 broken\nto Guest: §cYou may not place this sign.\nsign 4 1 1: hello |  |  | \n"));
	}

	@Test
	public void permissionPerSignAsksForTheTypesPermission() throws Exception {
		Path config = dir.resolve("plugins/SpaceSigns/config.yml");
		// A run with no acts only writes the default config, so the flag can be changed before the
		// real script runs.
		run("");
		Files.writeString(config, Files.readString(config).replace("permission-per-sign: false", "permission-per-sign: true"));
		String out = run(STEVE + "join Alex 9000 spacesigns.sign.diamond\nsign Steve 1 1 1 [diamond]\nsign Alex 2 1 1 [diamond]\n");
		assertTrue(out.contains("to Steve: §cYou may not") && out.contains("to Alex: §aSign placed"));
	}

	@Test
	public void commandSignRunsThenCoolsDown() throws Exception {
		String out = run(STEVE + "sign Steve 1 1 1 [diamond]\nclick Steve 1 1 1\nclick Steve 1 1 1\n");
		// The time left, 1 hours 1 minutes 30 seconds, is 3690 seconds. The next test agrees:
		// after waiting 3689 seconds, 1 second is left.
		assertTrue(out.endsWith("CONSOLE runs give Steve diamond 1\nto Steve: §cUse this sign again in 1 hours 1 minutes 30 seconds.\n"));
	}

	@Test
	public void cooldownClockFreesTheSign() throws Exception {
		String out = run(STEVE + "sign Steve 1 1 1 [diamond]\nsign Steve 2 1 1 [diamond]\nclick Steve 1 1 1\nwait 3689\nclick Steve 1 1 1\nwait 1\nclick Steve 1 1 1\n");
		assertTrue(out.endsWith("again in 1 seconds.\nCONSOLE runs give Steve diamond 1\n"));
	}

	@Test
	public void bossMobSpawnsAndRewardsItsKiller() throws Exception {
		// The first kill names no player, so the boss dies with no killer. After 600 seconds a
		// second click spawns a new boss, and Alex, who joined with nothing, is rewarded for
		// killing it.
		String out = run(STEVE + "sign Steve 1 1 1 [boss]\nclick Steve 1 1 1\nkill\nwait 600\nclick Steve 1 1 1\njoin Alex 0\nkill Alex\n");
		assertTrue(out.endsWith("spawned ZOMBIE §c§lBossMob [SPEED:1, INCREASE_DAMAGE:2]\nCONSOLE runs give Alex emerald 5\n"));
	}

	@Test
	public void luckyBlockRunsOneCommandWhenBroken() throws Exception {
		String out = run(STEVE + "sign Steve 1 1 1 [lucky]\nclick Steve 1 1 1\nplace Steve 5 1 1\nbreak Steve 5 1 1\n");
		// The pattern accepts either of the two give commands.
		assertTrue(out.matches("(?s).*Steve gets SPONGE §eLucky Block \\[§7Place, then break]\n"
				+ "CONSOLE runs give Steve (gold_ingot 3|iron_ingot 8)\n"));
	}

	@Test
	public void brokenSignDoesNothing() throws Exception {
		// Breaking turns the block to air, so the later click finds no sign and no console command
		// runs.
		String out = run(STEVE + "sign Steve 1 1 1 [diamond]\nbreak Steve 1 1 1\nclick Steve 1 1 1\n");
		assertTrue(out.contains("sign 1 1 1: §1[Diamond]"));
		assertFalse(out.contains("CONSOLE"));
	}

	@Test
	public void signsComeBackAfterRestart() throws Exception {
		// The stop line ends the input so onDisable runs. The second run in the same folder finds
		// the sign again, and Alex, with no money or permissions, can still use it.
		run(STEVE + "sign Steve 1 1 1 [diamond]\nstop\n");
		assertTrue(run("join Alex 0\nclick Alex 1 1 1\n").contains("CONSOLE runs give Alex diamond 1"));
	}
}
