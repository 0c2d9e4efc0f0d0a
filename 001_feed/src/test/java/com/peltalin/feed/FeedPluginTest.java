/*
 * Runs the console server in-process with this plugin, typing lines through System.in and
 * comparing all it prints. Each test gets a fresh temporary folder, so the plugin writes its
 * packed config there at enable unless the test placed one first.
 */
package com.peltalin.feed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the server stand-in with the plugin loaded, as a user types, and reads what it prints. */
class FeedPluginTest {
	@TempDir
	Path folder;

	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Lines are joined without a trailing newline; readLine still returns the last one, and
		// end of input ends the server loop because no line says stop.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			Server.main(new String[] {folder.toString()});
		} finally {
			// Restored in finally so a server run that throws leaves later output going to the
			// real console.
			System.setOut(out);
		}
		// Drops the join notice: the server parses the typed 12 as a double, so the matched text
		// reads 12.0, and a join with other numbers would stay in the output.
		return printed.toString(StandardCharsets.UTF_8).replace("Alex joined the game (health 12.0, food level 5)\n", "");
	}

	@Test
	void feedFillsTheFoodBar() throws Exception {
		assertEquals("[Alex] food level: 20\n[Alex] title: §aSuccess! | §7You have been fed.\n",
				run("join Alex 12 5 feed.execute", "Alex /feed"));
	}

	@Test
	void healRestoresHealthAndFood() throws Exception {
		assertEquals("[Alex] title: §aSuccess! | §7You have been healed.\n[Alex] health: 20.0\n[Alex] food level: 20\n",
				run("join Alex 12 5 heal.execute", "Alex /heal"));
	}

	@Test
	void withoutPermissionNothingChanges() throws Exception {
		String denied = "[Alex] title: §cError! | §7You do not have permission to do that.\n";
		assertEquals(denied + denied,
				run("join Alex 12 5", "Alex /feed", "Alex /heal"));
	}

	@Test
	void consoleGetsNoReply() throws Exception {
		// With no name first, each line goes to the console sender, which prints straight to
		// System.out; empty output also shows both executors returned true, since false prints the
		// usage.
		assertEquals("", run("feed", "heal"));
	}

	@Test
	void configEditedBeforeStartIsShownOverThePackedOne() throws Exception {
		Files.createDirectories(folder.resolve("plugins/Feed"));
		// saveDefaultConfig leaves an existing file alone, and its value is read over the packed
		// defaults; the &e comes back as §e.
		Files.writeString(folder.resolve("plugins/Feed/config.yml"), "feeded: '&eYum.'\n");
		assertEquals("[Alex] food level: 20\n[Alex] title: §aSuccess! | §eYum.\n",
				run("join Alex 12 5 feed.execute", "Alex /feed"));
	}
}
