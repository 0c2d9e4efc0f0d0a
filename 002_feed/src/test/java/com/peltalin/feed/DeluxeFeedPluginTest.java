/*
 * Runs the console server in-process with this plugin, typing lines through System.in and
 * comparing all it prints. Player output carries a [name] prefix and replies to players arrive as
 * titles, while console replies print bare. The reload test edits the saved config mid-run and
 * expects the change only after /deluxefeed.
 */
package com.peltalin.feed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the server stand-in with the plugin loaded, as a user types, and reads what it prints. */
class DeluxeFeedPluginTest {
    /**
     * Kept without the [name] prefix so each assertion attaches the player it is meant for.
     */
    private static final String DENIED = "title: §cError! | §7You do not have permission to do that.\n";

    @TempDir
    Path folder;

    private static byte[] lines(String... lines) {
        // The trailing newline stops the last line of one array from running into the first of the
        // next when two are chained, e.g. "Alex /feed" and "Alex /deluxefeed" read as one line.
        return (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8);
    }

    private String run(String... lines) throws Exception {
        return run(new ByteArrayInputStream(lines(lines)));
    }

    private String run(InputStream in) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(in);
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Server.main(new String[] {folder.toString()});
        } finally {
            System.setOut(out);
        }
        // (?m) lets ^ match at each line start, so every join notice goes whatever the name or
        // numbers, e.g. Alex's and Steve's in one run.
        return printed.toString(StandardCharsets.UTF_8).replaceAll("(?m)^\\w+ joined the game .*\n", "");
    }

    @Test
    void feedFillsTheSendersFoodBar() throws Exception {
        assertEquals("[Alex] title: §aSuccess! | §7You have been fed.\n[Alex] food level: 20\n",
                run("join Alex 12 5 feed.execute", "Alex /feed"));
    }

    @Test
    void feedByNameFromAPlayerOrTheConsole() throws Exception {
        // "ste" matches no name exactly, so the server's prefix lookup finds Steve; the console's
        // confirmation prints bare because its sender writes straight to System.out.
        assertEquals("[Steve] title: §aSuccess! | §7You have been fed by Alex.\n[Steve] food level: 20\n"
                + "[Alex] title: §aSuccess! | §7You have fed Steve.\n"
                + "[Steve] title: §aSuccess! | §7You have been fed by CONSOLE.\n[Steve] food level: 20\n§7You have fed Steve.\n",
                run("join Alex 12 5 feed.others", "join Steve 8 2", "Alex /feed ste", "feed ste"));
    }

    @Test
    void feedErrors() throws Exception {
        String usage = "[Alex] title: §cError! | §7Usage: /feed [player]\n";
        assertEquals("[Alex] " + DENIED + "[Alex] " + DENIED,
                run("join Alex 12 5 heal.execute heal.others", "Alex /feed", "Alex /feed Alex"));
        // The bare 5.0 lacks the [Alex] prefix, so it reaches System.out without going through
        // Alex, and no food level line follows. Usage errors come as titles, not a message line,
        // so the executor handled them and returned true.
        assertEquals("[Alex] title: §cError! | §7No player named Zed is online.\n" + usage + "5.0\n" + usage,
                run("join Alex 12 5 feed.others feed.set", "Alex /feed Zed", "Alex /feed a b c", "Alex /feed alex 5"));
        // The console gets plain messages instead of titles; a bare feed gives the usage, as do
        // two arguments.
        assertEquals("§cThat player is not online.\n§7Usage: /feed [player]\n§7Usage: /feed [player]\n",
                run("feed Zed", "feed", "feed a b"));
    }

    @Test
    void healRestoresTheSender() throws Exception {
        assertEquals("[Alex] title: §aSuccess! | §7You have been healed.\n[Alex] health: 20.0\n[Alex] food level: 20\n",
                run("join Alex 12 5 heal.execute", "Alex /heal"));
    }

    @Test
    void healByNameFromAPlayerOrTheConsole() throws Exception {
        assertEquals("[Steve] title: §aSuccess! | §7You have been healed by Alex.\n[Steve] health: 20.0\n[Steve] food level: 20\n"
                + "[Alex] title: §aSuccess! | §7You have healed Steve.\n"
                + "[Steve] title: §aSuccess! | §7You have been healed by CONSOLE.\n[Steve] health: 20.0\n[Steve] food level: 20\n"
                + "§7You have healed Steve.\n",
                run("join Alex 12 5 heal.others", "join Steve 8 2", "Alex /heal ste", "heal ste"));
    }

    @Test
    void healErrors() throws Exception {
        // Alex holds only feed permissions, yet /heal a b gives the usage rather than a denial, so
        // the argument count is checked before permission.
        assertEquals("[Alex] " + DENIED + "[Alex] " + DENIED
                + "[Alex] title: §cError! | §7Usage: /heal [player]\n",
                run("join Alex 12 5 feed.execute feed.others", "Alex /heal", "Alex /heal Alex", "Alex /heal a b"));
        assertEquals("[Alex] title: §cError! | §7No player named Zed is online.\n",
                run("join Alex 12 5 heal.others", "Alex /heal Zed"));
        assertEquals("§cThat player is not online.\n§7Usage: /heal [player]\n", run("heal Zed", "heal"));
    }

    @Test
    void reloadReadsTheConfigEditedWhileRunning() throws Exception {
        Path config = folder.resolve("plugins/DeluxeFeed/config.yml");
        // Edits the saved config on the first read from this stream, which comes only after the
        // first stream is used up, so onEnable has written the file and the first /feed has run.
        InputStream afterEdit = new ByteArrayInputStream(lines("Alex /deluxefeed", "Alex /feed", "Op /deluxefeed", "Alex /feed", "deluxefeed")) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                try {
                    if (pos == 0) {
                        Files.writeString(config, Files.readString(config).replace("You have been fed.", "Yum!"));
                    }
                } catch (IOException e) {
                    // ByteArrayInputStream's read(byte[], int, int) declares no IOException, so
                    // the override must wrap it.
                    throw new UncheckedIOException(e);
                }
                return super.read(b, off, len);
            }
        };
        String fed = "[Alex] title: §aSuccess! | §7You have been fed.\n[Alex] food level: 20\n";
        // The /feed right after the edit still expects the old text, and Yum! appears only after
        // Op's reload; Alex's /deluxefeed without the permission adds no line, and the console's
        // deluxefeed answers bare.
        assertEquals(fed + fed + "[Op] title: §aReloaded! | §7The config has been read again.\n"
                + fed.replace("You have been fed.", "Yum!") + "[DeluxeFeed] The plugin has been reloaded!\n",
                run(new SequenceInputStream(new ByteArrayInputStream(lines("join Alex 12 5 feed.execute", "join Op 20 20 deluxefeed.reload", "Alex /feed")), afterEdit)));
    }
}
