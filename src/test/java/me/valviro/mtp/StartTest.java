/*
 * Checks the plugin's startup from the outside: the console loading lines and their order, the
 * contents of the four YAML files written on first enable, and that a restart leaves those files
 * byte-for-byte the same while keeping values edited on disk. A server whose package names
 * revision V1_7_R4 must leave the plugin disabled, with no config written and no working mtp
 * command. The update check is sent to a local HttpServer through the telepads.update-url system
 * property, and a newer version must be announced exactly once.
 */
package me.valviro.mtp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;

class StartTest extends Harness {

    private static final String[] FILES = {"config.yml", "lang.yml", "menus.yml", "colors.yml"};
    private static final String PREFIX = "[MagnificTelePads] ";
    private static final String UPDATE = PREFIX + "A new update (9.9.9) has been found: https://www.spigotmc.org/resources/85634/";

    /**
     * Passes every console message through Harness's plain, so the assertions compare that form
     * rather than the raw message.
     */
    private List<String> consoleLines() {
        List<String> lines = new ArrayList<>();
        for (String message : console().getMessages()) lines.add(plain(message));
        return lines;
    }

    /**
     * Decodes the whole file as UTF-8, so the text checks see exactly what was written, newlines
     * included.
     */
    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Splits on "\n" only, and String.matches must match the whole line, so "  [a-z-]+:" counts "
     * black:" but not "    color: '&8'" or any key with a value after the colon.
     */
    private static int count(String text, String regex) {
        int n = 0;
        for (String line : text.split("\n")) if (line.matches(regex)) n++;
        return n;
    }

    @Test
    void enablingWritesTheFourFilesAndPrintsTheLoadingLines() throws IOException {
        List<String> lines = consoleLines();
        // Other messages may come before the loading block, so it is found by its first line; the
        // nine lines from there must follow one after another in exactly this order.
        int from = lines.indexOf(PREFIX + "Loading configurations...");
        assertTrue(from >= 0, lines.toString());
        assertEquals(Arrays.asList(PREFIX + "Loading configurations...", PREFIX + "All Configurations have been loaded!",
                PREFIX + "Loading listeners...", PREFIX + "All Listeners have been loaded!",
                PREFIX + "Loading commands...", PREFIX + "All Commands have been loaded!",
                PREFIX + "Loading telepads...", PREFIX + "All TelePads have been loaded!",
                PREFIX + "Using Minecraft Version: V1_16_R3 is supported!"), lines.subList(from, from + 9));
        assertTrue(file("data").isDirectory());

        String config = read("config.yml");
        // The header carries the version from the plugin description, so this check follows
        // whichever version is built.
        assertTrue(config.startsWith("# -------------------------------- #\n#\n# ~ MAGNIFIC TELEPADS v"
                + plugin.getDescription().getVersion() + " ~\n"), config);
        assertTrue(config.contains("  # Choose the type of function that the player must do on top of the TelePad in order to use it.\n"
                + "  # Types: JUMP - SNEAK\n  activity: JUMP\n"), config);
        assertTrue(config.contains("\n  material: END_PORTAL_FRAME\n"), config);
        String lang = read("lang.yml");
        assertTrue(lang.contains("# ~ MESSAGES & FORMATS ~\n"), lang);
        assertTrue(lang.contains("\n  friend-yourself: '&cYou cannot add friends to yourself.'\n"), lang);
        String menus = read("menus.yml");
        assertTrue(menus.contains("# ~ MENUS ~\n"), menus);
        assertTrue(menus.contains("\n# Edit the TelePads GUI here.\ntelepad:\n  gui:\n    rows: 4\n"), menus);
        String colors = read("colors.yml");
        assertTrue(colors.startsWith("# -------------------------------- #\n#\n# ~ COLORS ~\n"), colors);
        // Each of the 16 colours gives one key line, one color-format line and one hex line, and
        // each hex value must be six uppercase hex digits.
        assertEquals(16, count(colors, "  [a-z-]+:"), colors);
        assertEquals(16, count(colors, "    color-format: .+"), colors);
        assertEquals(16, count(colors, "    hex: '#[0-9A-F]{6}'"), colors);
        assertTrue(colors.contains("\n  black:\n    color-format: Black\n    color: '&8'\n    data-wool: 15\n    hex: '#2A2A2A'\n"), colors);
    }

    @Test
    void aRestartLeavesTheFilesAsTheyWereAndKeepsEditedValues() throws IOException {
        // Keeps the raw bytes, so a change in comments or whitespace after re-enabling would also
        // fail the comparison.
        List<byte[]> before = new ArrayList<>();
        for (String name : FILES) before.add(Files.readAllBytes(file(name).toPath()));
        restart();
        for (int i = 0; i < FILES.length; i++) {
            assertArrayEquals(before.get(i), Files.readAllBytes(file(FILES[i]).toPath()), FILES[i]);
        }

        // The whole edited file must come back unchanged after a restart, so re-adding defaults or
        // reformatting the file would fail this check.
        String edited = read("config.yml").replace("activity: JUMP", "activity: SNEAK")
                .replace("limit-character-name: 12", "limit-character-name: 20");
        Files.write(file("config.yml").toPath(), edited.getBytes(StandardCharsets.UTF_8));
        restart();
        assertEquals(edited, read("config.yml"));
    }

    @Test
    void aServerRevisionItDoesNotHandleDisablesThePlugin() {
        // This CraftServer subclass differs only by its package, which is where the plugin reads
        // revision V1_7_R4; the "old" folder keeps its files apart from the first server's.
        server = new org.bukkit.craftbukkit.v1_7_R4.CraftServer(new File(dir, "old"));
        server.createWorld("world");
        enable();
        List<String> lines = consoleLines();
        assertTrue(lines.contains(PREFIX + "This version (V1_7_R4) isn't supported!"), lines.toString());
        assertFalse(lines.contains(PREFIX + "Loading configurations..."));
        assertFalse(plugin.isEnabled());
        assertFalse(new File(dir, "old/TelePads/config.yml").exists());
        // With the plugin disabled, mtp falls through to the server's unknown-command reply.
        server.dispatchCommand(console(), "mtp");
        assertEquals("Unknown command. Type \"/help\" for help.", consoleLines().get(consoleLines().size() - 1));
    }

    @Test
    void aNewerPublishedVersionIsAnnounced() throws IOException {
        // A one-element array lets the handler's reply change between restarts while the lambda
        // still captures an effectively final variable.
        final String[] answer = {"9.9.9"};
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 lets the system choose a free port, which is read back through getAddress for the
        // URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        String old = System.getProperty("telepads.update-url");
        // The plugin appends its resource id to this value, as the requested path
        // "/update?resource=85634" shows; the previous value is restored in finally so later tests
        // see it unchanged.
        System.setProperty("telepads.update-url", "http://127.0.0.1:" + http.getAddress().getPort() + "/update?resource=");
        try {
            restart();
            assertEquals(Arrays.asList("/update?resource=85634"), asked);
            assertEquals(1, Collections.frequency(consoleLines(), UPDATE));

            // When the server replies with the plugin's own version, the check is still made (two
            // requests in all), but no line logged after this point may announce an update.
            answer[0] = plugin.getDescription().getVersion();
            int lines = consoleLines().size();
            restart();
            assertEquals(2, asked.size());
            for (String line : consoleLines().subList(lines, consoleLines().size())) {
                assertFalse(line.contains("A new update"), line);
            }
        } finally {
            if (old == null) System.clearProperty("telepads.update-url");
            else System.setProperty("telepads.update-url", old);
            http.stop(0);
        }
    }
}
