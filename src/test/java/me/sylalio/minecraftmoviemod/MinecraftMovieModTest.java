package me.sylalio.minecraftmoviemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the game through the stand-in launcher as a person does: commands in, printed screens and saved config out. */
class MinecraftMovieModTest {
    /**
     * Clicks are screen points matched against button bounds: 780,45 lies in SDK Settings at
     * 724,35 size 120x20 (x 724-844, y 35-55), and 780,15 lies in Select Skin at 724,10.
     */
    private static final String SETTINGS = "click 780 45";
    private static final String SELECT_SKIN = "click 780 15";
    /**
     * 427,215 lies in Sdk Enable at 352,210 size 150x20, that is x 352-502 and y 210-230.
     */
    private static final String TOGGLE = "click 427 215";
    private static final String AGREE = "click 340 455";
    private static final String DECLINE = "click 500 455";
    /**
     * Config as Agree saves it; written before the start, the game starts with the SDK already
     * running.
     */
    private static final String ACCEPTED = "{\"sdkEnabled\": true, \"eulaConsent\": \"accepted\"}";

    @TempDir
    Path dir;

    /** Starts the game in a fresh JVM and types the commands; returns what the start printed, then what each command did. */
    private List<String> play(String... commands) throws Exception {
        // A fresh JVM per call, so static state such as the picked skin and whether the SDK runs
        // starts empty; the working directory is the temp dir, where the config folder is
        // resolved.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // All input is written and closed before any output is read; readAllBytes then waits until
        // the game closes its output.
        try (Writer in = game.outputWriter()) {
            for (String command : commands) {
                in.write(command + "\n");
            }
        }
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(game.waitFor(60, TimeUnit.SECONDS));
        // Splits before each line starting with "> " and keeps that prefix, so part 0 is what the
        // start printed: three commands give four parts.
        return List.of(out.split("(?m)^(?=> )"));
    }

    private String config() throws Exception {
        // Whitespace is removed so the comparisons ignore the file's layout.
        return Files.readString(dir.resolve("config/minecraftmoviemod.json")).replaceAll("\\s", "");
    }

    private void writeConfig(String json) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/minecraftmoviemod.json"), json);
    }

    /**
     * split always returns at least one part, so this never sees an empty list.
     */
    private static String last(List<String> screens) {
        return screens.get(screens.size() - 1);
    }

    @Test
    void startShowsTheModsButtonsAndOpensSettings() throws Exception {
        // A click on Select Skin while it is inactive leaves the title screen as it was, so parts
        // 1 and 3 match.
        List<String> screens = play("click 780 15", SETTINGS, "esc");
        assertEquals(4, screens.size());
        for (String title : List.of(screens.get(1), screens.get(3))) {
            assertTrue(title.contains("screen class_442"), title);
            assertTrue(title.contains("button \"Select Skin\" DARK_GRAY at 724,10 size 120x20 inactive"), title);
            assertTrue(title.contains("button \"SDK Settings\" at 724,35 size 120x20 active"), title);
            assertTrue(title.contains("button \"● Inactive\" YELLOW at 724,60 size 120x15 inactive"), title);
        }
        assertTrue(screens.get(2).contains("screen SettingsScreen"));
        assertTrue(screens.get(2).contains("button \"Sdk Enable\" at 352,210 size 150x20 active tooltip \"Button Sdk\""));
    }

    @Test
    void acceptingTheLicenceStartsTheSdkAndIsKept() throws Exception {
        // The click at 427,425 on the licence screen opens the licence link, as part 3 shows.
        List<String> screens = play(SETTINGS, TOGGLE, "click 427 425", AGREE);
        assertTrue(screens.get(2).contains("screen EulaScreen"));
        assertTrue(screens.get(3).contains("[browser] open https://policy.example/legal/eula"));
        String title = last(screens);
        assertTrue(title.contains("[sdk] started"), title);
        assertTrue(title.contains("button \"Select Skin\" GREEN at 724,10 size 120x20 active"), title);
        assertTrue(title.contains("button \"● Active\" GREEN"), title);
        assertEquals("{\"sdkEnabled\":true,\"eulaConsent\":\"accepted\"}", config());

        // A second run in the same directory reads the saved consent and starts the SDK without
        // asking.
        title = last(play());
        assertTrue(title.contains("[sdk] started") && title.contains("● Active"), title);
    }

    @Test
    void disablingStopsTheSdkAndReenablingStartsItWithANewId() throws Exception {
        writeConfig(ACCEPTED);
        // Parts: 0 is the start with the SDK running from config, 2 the toggle that stops it, 3
        // the title after esc, 5 and 6 the licence again and Agree.
        List<String> screens = play(SETTINGS, TOGGLE, "esc", SETTINGS, TOGGLE, AGREE);
        assertTrue(screens.get(2).contains("[sdk] stopped"));
        assertTrue(screens.get(2).contains("button \"Sdk Enable\""));
        assertTrue(screens.get(3).contains("button \"● Declined\" RED"));
        // Each start, from config and after Agree, prints its own id; the two must differ.
        Matcher ids = Pattern.compile("\\[sdk] started (\\S+)").matcher(String.join("", screens));
        assertTrue(ids.find());
        String first = ids.group(1);
        assertTrue(ids.find());
        assertNotEquals(first, ids.group(1));
    }

    @Test
    void declineStopsTheGameAndIsKept() throws Exception {
        // Four commands giving four parts means nothing is echoed for the command after Decline.
        List<String> screens = play(SETTINGS, TOGGLE, DECLINE, SETTINGS);
        assertEquals(4, screens.size(), "the game goes on after Decline");
        assertEquals("{\"sdkEnabled\":false,\"eulaConsent\":\"declined\"}", config());

        String title = last(play());
        assertTrue(title.contains("button \"● Declined\" RED"), title);
        assertFalse(title.contains("[sdk] started"), title);
    }

    @Test
    void licenceScrollsByWheelAndDragAndIgnoresEsc() throws Exception {
        String top = "\"End-User License Agreement and Voluntary Participation\" at 223,35";
        List<String> screens = play(SETTINGS, TOGGLE, "scroll 427 200 -3", "press 427 100", "drag 427 300", "release 427 300", "esc");
        assertTrue(screens.get(2).contains(top), screens.get(2));
        assertFalse(screens.get(3).contains("End-User License"), screens.get(3));
        assertTrue(screens.get(3).contains("\"This mod offers you an exclusive cape and other in-game rewards. To\" at 223,41"), screens.get(3));
        assertTrue(screens.get(5).contains("\"Diagnostic logs\" at 223,37"), screens.get(5));
        assertTrue(last(screens).contains("screen EulaScreen"));
    }

    @Test
    void pickedSkinIsWornByTheLocalPlayerOnly() throws Exception {
        writeConfig(ACCEPTED);
        // Parts: 1 and 5 the skin listing, 2 the picker, 3 a click on a preview, 4 the click at
        // 427,455 that applies the pick, 6 the reopened picker, 7 the wheel.
        List<String> screens = play("skin", SELECT_SKIN, "click 490 220", "click 427 455", "skin", SELECT_SKIN, "scroll 490 220 -1");
        assertTrue(screens.get(1).contains("skin local minecraft:textures/entity/player/wide/steve.png"));
        assertTrue(screens.get(2).contains("Selected: Steve"));
        assertEquals(4, Pattern.compile("texture minecraftmoviemod:textures/models/model\\d.png at \\d+,170 size 90x100 found")
                .matcher(screens.get(2)).results().count());
        assertFalse(String.join("", screens).contains("missing"));
        assertTrue(screens.get(3).contains("Selected: Garrett"));
        assertTrue(screens.get(5).contains("skin local minecraftmoviemod:textures/skins/skin3.png\n"
                + "skin other minecraft:textures/entity/player/wide/steve.png"), screens.get(5));
        assertTrue(screens.get(6).contains("Selected: Garrett"), "reopens with the pick preselected");
        assertTrue(screens.get(7).contains("Selected: Dawn"), "the wheel moves the selection");
    }

    @Test
    void pickedSkinIsDroppedWhileTheSdkIsDisabled() throws Exception {
        writeConfig(ACCEPTED);
        // Disabling the SDK after a pick puts the local player back on the default skin.
        String title = last(play(SELECT_SKIN, "click 490 220", "click 427 455", SETTINGS, TOGGLE, "esc", "skin"));
        assertTrue(title.contains("skin local minecraft:textures/entity/player/wide/steve.png"), title);
    }

    @Test
    void unreadableConfigStartsWithDefaults() throws Exception {
        writeConfig("not json{");
        assertTrue(last(play()).contains("button \"● Inactive\" YELLOW"));
    }
}
