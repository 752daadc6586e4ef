/*
 * Runs the mod end to end: each test builds a Game in a fresh temporary directory, feeds it client
 * commands, then checks the printed fill, text, item and blit lines of a frame or the saved config
 * file. Game.hud and Game.screen split a frame at the settings screen's title, and Game.texts
 * keeps only the quoted strings, so the card and the screen can be checked apart. The client
 * instance and FMLEnvironment.dist are static and outlive a test, so any test that changes them
 * must put them back. The last test reads the built jar from target, so that jar must exist before
 * it runs.
 */
package ru.norlevio.survivalsensehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.norlevio.survivalsensehud.Game.find;
import static ru.norlevio.survivalsensehud.Game.hud;
import static ru.norlevio.survivalsensehud.Game.screen;
import static ru.norlevio.survivalsensehud.Game.texts;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test for each job in JOBS.md, through the stand-in client's commands. */
class JobsTest {
    /**
     * The tail of the config as written with every default: all nine switches on, the top-right
     * corner, the automatic language, and full scale and opacity. Tests compare with endsWith, so
     * lines before these keys are ignored, but the keys must keep this order.
     */
    static final String DEFAULTS = "showArmorDurability = true\nshowHeldItemDurability = true\nshowHeldItemInfo = true\n"
            + "showFreeSlots = true\nshowHudIcons = true\nwarnLowDurability = true\nwarnLowFreeSlots = true\n"
            + "warnLowHealth = true\nwarnLowAir = true\nhudPosition = \"TOP_RIGHT\"\nhudLanguage = \"AUTO\"\n"
            + "hudScale = 1.0\nhudOpacity = 1.0\n";

    /**
     * JUnit makes a new empty directory for each test, so no test reads another's config; two
     * Games built in one test share it.
     */
    @TempDir
    Path dir;

    @Test
    void loadingRegistersTheConfigTheKeyAndTheHud() throws Exception {
        Game game = new Game(dir);
        // The config exists straight after loading, so loading alone writes every default.
        assertTrue(game.config().endsWith(DEFAULTS), game.config());
        // Exactly one binding is registered, with the code that every other test presses as "key
        // 72" to open the settings.
        assertEquals(Arrays.asList(72), Minecraft.func_71410_x().field_71474_y.keyBindings.stream().map(key -> key.keyCode).collect(Collectors.toList()));
        // Nothing has been given yet, so the card's title is drawn even with an empty inventory.
        assertEquals("Survival Sense", texts(game.frame()).get(0));
        // On a dedicated server the mod hooks none of its client parts: no key at set-up.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        try {
            Main.load(SurvivalSenseHud.class.getName(), dir.toFile());
        } finally {
            // Put back in finally because the dist is static and every later test expects a
            // client.
            FMLEnvironment.dist = Dist.CLIENT;
        }
        // Passing means the server-side load left the key list empty, where the client-side load
        // above added one binding.
        assertEquals(Arrays.asList(), Minecraft.func_71410_x().field_71474_y.keyBindings);
    }

    @Test
    void theSettingsKeyOpensFifteenLabelledButtonsWithIcons() throws Exception {
        // The key press and the frame run together, so the screen is already open and fully drawn
        // in that frame.
        List<String> screen = screen(new Game(dir).frame("key 72"));
        // Sixteen texts: the title, thirteen setting buttons, Reset and Close.
        assertEquals(Arrays.asList("Survival Sense HUD", "Armor durability: On", "Held item durability: On", "Held item info: On",
                "Free slots: On", "Icons in HUD: On", "Warnings: low durability: On", "Warnings: low slots: On",
                "Warnings: low health: On", "Warnings: low air level: On", "HUD position: Top right", "HUD scale: 100%",
                "HUD opacity: 100%", "Language: Auto (Minecraft language)", "Reset HUD settings", "Close"), texts(screen));
        // One icon for each of the 15 buttons; the title has none.
        assertEquals(15, screen.stream().filter(line -> line.startsWith("item ")).count());
        // The longest label, 210 px and 32 px of icon and margin, widens the buttons from 240 to 242; on a
        // window 240 high they are 10 px high. Each is drawn as two halves.
        assertEquals(30, screen.stream().filter(line -> line.startsWith("blit ") && line.contains(" 121x10 ")).count());
    }

    @Test
    void eachToggleFlipsItsSettingSavesItAndTheHudFollows() throws Exception {
        Game game = new Game(dir);
        // Gives each toggle something to hide: a sword at 5/100, bread with food values, a helmet,
        // 34 filled slots, health 5, and air 30 under water. A tick follows so the warnings are
        // raised before the screen opens.
        game.settled("give mainhand item.minecraft.diamond_sword max=100 damage=95", "give offhand item.minecraft.bread food=5,6.0",
                "give head item.minecraft.iron_helmet max=165", "fill 34", "health 5", "water on", "air 30", "tick", "key 72");
        // Each row holds the button label, the config key, and a marker that the HUD prints while
        // the setting is on. Rows follow the button order, so row i is pressed as "click i+1".
        String[][] toggles = {
            {"Armor durability", "showArmorDurability", "\"Armor\""},
            {"Held item durability", "showHeldItemDurability", "\": 5/100\""},
            {"Held item info", "showHeldItemInfo", "\"Food: +5 hunger, +6.0 sat\""},
            {"Free slots", "showFreeSlots", "\"Inventory\""},
            {"Icons in HUD", "showHudIcons", "item "},
            {"Warnings: low durability", "warnLowDurability", "\"Low durability\""},
            {"Warnings: low slots", "warnLowFreeSlots", "\"Few slots\""},
            {"Warnings: low health", "warnLowHealth", "\"Low health\""},
            {"Warnings: low air level", "warnLowAir", "\"Low air level\""},
        };
        for (int i = 0; i < toggles.length; i++) {
            String[] toggle = toggles[i];
            // Finding the marker before the click proves that its absence afterwards comes from
            // the toggle.
            find(hud(game.frame()), toggle[2]);
            // A tick follows each click so that tick-driven parts such as warnings are refreshed
            // in this frame.
            List<String> frame = game.frame("click " + (i + 1), "tick");
            assertTrue(texts(screen(frame)).contains(toggle[0] + ": Off"), toggle[0]);
            // The new value is on disk straight after the click, without closing the screen.
            assertTrue(game.config().contains(toggle[1] + " = false"), toggle[1]);
            assertFalse(hud(frame).stream().anyMatch(line -> line.contains(toggle[2])), toggle[2]);
            // The second click turns the setting back on, so the markers of later rows are still
            // drawn on later passes.
            assertTrue(texts(screen(game.frame("click " + (i + 1), "tick"))).contains(toggle[0] + ": On"), toggle[0]);
        }
    }

    @Test
    void thePositionButtonCyclesTheCornersAndTheCardMoves() throws Exception {
        Game game = new Game(dir);
        game.settled("key 72");
        // The order the corners come in from the default top right. On the 427 × 240 window the
        // right edge is 427 − 8 = 419 and the left edge 419 − 94 = 325. The bottom corners end at
        // y 214, not at 240 − 8.
        String[][] corners = {
            {"Bottom left", "fill 8 166 102 214"},
            {"Bottom right", "fill 325 166 419 214"},
            {"Top left", "fill 8 8 102 56"},
            {"Top right", "fill 325 8 419 56"},
        };
        for (String[] corner : corners) {
            List<String> frame = game.frame("click 10");
            assertTrue(texts(screen(frame)).contains("HUD position: " + corner[0]), corner[0]);
            // Only the corner coordinates of the card's background fill are compared; the colour
            // is not.
            assertEquals(corner[1], hud(frame).get(0).substring(0, corner[1].length()), corner[0]);
        }
    }

    @Test
    void theScaleButtonStepsByFivePerCentAndScalesTheCardAboutItsCorner() throws Exception {
        Game game = new Game(dir);
        game.settled("key 72");
        List<String> frame = game.frame("click 11");
        assertTrue(texts(screen(frame)).contains("HUD scale: 105%"));
        // 94 × 48 at 105 % is 98.7 × 50.4, kept at the top-right corner (419, 8).
        assertEquals("fill 320 8 419 58 #CC000000", hud(frame).get(0));
    }

    @Test
    void theOpacityButtonWrapsToAQuarterAndEveryColourFollows() throws Exception {
        Game game = new Game(dir);
        // At 100 % the background's alpha is 0xCC, not 0xFF.
        assertEquals("fill 325 8 419 56 #CC000000", hud(game.settled("key 72")).get(0));
        // One click from 100 % wraps to 25 %, the lowest step.
        List<String> frame = game.frame("click 12");
        assertTrue(texts(screen(frame)).contains("HUD opacity: 25%"));
        // Each alpha is scaled by 0.25 and rounded down: 0xCC becomes 0x33, and the "Free" text's
        // 0xFF becomes 63.75, so 0x3F. The chest icon gets the same factor as alpha 0.25.
        assertEquals(Arrays.asList("fill 325 8 419 56 #33000000", "fill 325 8 419 24 #331C2733", "fill 325 23 419 24 #332F7CC9",
                "text 330 11 #339BE7FF \"Survival Sense\"", "fill 325 24 419 35 #331C2733", "text 330 25 #33CFE8FF \"Inventory\"",
                "item block.minecraft.chest 330 35 alpha 0.25", "text 350 38 #3F55FF55 \"Free: 36\""), hud(frame));
    }

    @Test
    void theLanguageButtonSwitchesEveryTextAndTheItemNames() throws Exception {
        Game game = new Game(dir);
        game.settled("give mainhand item.minecraft.diamond_sword max=1561", "key 72");
        // The language button cycles Auto, English, Russian and back to Auto.
        assertTrue(texts(screen(game.frame("click 13"))).contains("Language: English"));
        List<String> russian = game.frame("click 13");
        // Both the HUD's own words and the item name switch, and the untouched sword shows its
        // full 1561/1561.
        assertEquals(Arrays.asList("Survival Sense", "Предмет в правой руке", "Алмазный меч", ": 1561/1561", "Инвентарь", "Свободно: 35"),
                texts(hud(russian)));
        // Indices 1, 13 and 15 are the first toggle, the language button and Close.
        assertEquals(Arrays.asList("Прочность брони: Вкл", "Язык: Русский", "Закрыть"),
                Arrays.asList(texts(screen(russian)).get(1), texts(screen(russian)).get(13), texts(screen(russian)).get(15)));
        assertTrue(texts(screen(game.frame("click 13"))).contains("Language: Auto (Minecraft language)"));
    }

    @Test
    void resetAsksAndYesRestoresEveryDefault() throws Exception {
        Game game = new Game(dir);
        // run, not frame: six settings change and nothing printed is checked, only that the config
        // no longer matches the defaults.
        game.run("key 72", "click 1", "click 5", "click 10", "click 11", "click 12", "click 13");
        assertFalse(game.config().endsWith(DEFAULTS));
        // Reset asks for confirmation first; the last three texts on screen are the question and
        // its two buttons.
        List<String> asking = texts(game.frame("click 14"));
        assertEquals(Arrays.asList("Are you sure you want to reset HUD settings?", "YES", "NO"), asking.subList(asking.size() - 3, asking.size()));
        // On the confirmation "click 1" is YES, the first button.
        List<String> frame = game.frame("click 1");
        assertTrue(game.config().endsWith(DEFAULTS), game.config());
        // Sixteen texts again means the full settings screen is back after the reset.
        assertEquals(16, texts(screen(frame)).size());
    }

    @Test
    void closeClosesTheScreen() throws Exception {
        Game game = new Game(dir);
        // Close is button 15. It clears the client's current screen, so the frame holds only HUD
        // lines.
        List<String> frame = game.frame("key 72", "click 15");
        assertNull(Minecraft.func_71410_x().field_71462_r);
        assertEquals(hud(frame), frame);
    }

    @Test
    void theCardShowsEachSectionWithRowsOnceAFrameWhereItBelongs() throws Exception {
        Game game = new Game(dir);
        // The elytra is given without max=, so it has no durability. The Armor section then lists
        // only the helmet (165 − 20 = 145) and the boots.
        List<String> frame = game.settled("give mainhand item.minecraft.diamond_sword max=1561 damage=1300",
                "give offhand item.minecraft.bread food=5,6.0", "give head item.minecraft.iron_helmet max=165 damage=20",
                "give chest item.minecraft.elytra", "give feet item.minecraft.diamond_boots max=429");
        assertEquals(Arrays.asList("Survival Sense", "Right hand", "Diamond Sword", ": 261/1561", "Left hand", "Bread",
                "Food: +5 hunger, +6.0 sat", "Armor", "Helmet", ": 145/165", "Boots", ": 429/429", "Inventory", "Free: 35"), texts(frame));
        // 261 of 1561 is about 16.7 %, inside the band drawn in #FFFFC940 (11 % through 25 % in
        // RulesTest's cases).
        assertEquals("text 342 38 #FFFFC940 \": 261/1561\"", find(frame, "261/1561"));
        // The sword icon and its text are pinned to exact pixels, so any change to the card's
        // width or row layout fails here.
        assertEquals("item item.minecraft.diamond_sword 244 35 alpha 1.00", find(frame, "diamond_sword"));
        for (String screen : new String[] {"chat", "inventory", "none"}) {
            // Over chat, the inventory or no screen, the card is drawn exactly once per frame.
            assertEquals(1, texts(game.frame("screen " + screen)).stream().filter("Survival Sense"::equals).count(), screen);
        }
        // Over the mod's own settings screen it is also drawn once.
        assertEquals(1, texts(game.frame("key 72")).stream().filter("Survival Sense"::equals).count());
        // Over any other screen it is not drawn at all.
        assertFalse(texts(game.frame("screen other")).contains("Survival Sense"));
    }

    @Test
    void theCardSlidesAndFadesInAndSlidesOutWhenTheGuiIsHiddenOverAScreen() throws Exception {
        Game game = new Game(dir);
        String rest = hud(game.settled()).get(0);
        assertEquals("fill 325 8 419 56 #CC000000", rest);
        // 100 ms into the exit after the GUI is hidden over chat, the card has moved right of its
        // resting x 325.
        assertTrue(x(game.frame("hidegui on", "screen chat", "frame", "wait 100")) > 325);
        // 300 ms later the exit has ended and the frame draws nothing.
        assertTrue(game.frame("wait 300").isEmpty());
        String appearing = game.frame("hidegui off", "screen none").get(0);
        // The first frame after the GUI comes back is still right of rest and below alpha 0xCC, so
        // it both slides and fades in.
        assertTrue(Integer.parseInt(appearing.split(" ")[1]) > 325, appearing);
        assertTrue(Integer.parseInt(appearing.substring(appearing.indexOf('#') + 1, appearing.indexOf('#') + 3), 16) < 0xCC, appearing);
        // After 300 ms the card is back exactly at rest.
        assertEquals(rest, game.frame("wait 300").get(0));
    }

    private static int x(List<String> frame) {
        // The second field of the first line, the card fill's left x.
        return Integer.parseInt(frame.get(0).split(" ")[1]);
    }

    @Test
    void aWarningShowsBelowTheCardWhileItsConditionHolds() throws Exception {
        Game game = new Game(dir);
        // Health 5 with a tick raises Low health. Its box sits 6 px below the card's bottom edge
        // at 56 (y 62 to 78), right-aligned to 419, with the icon at alpha 0.80.
        List<String> frame = game.settled("health 5", "tick");
        assertEquals(Arrays.asList("fill 323 62 419 78 #CC000000", "item item.minecraft.golden_apple 331 62 alpha 0.80",
                "text 351 65 #CCFF5555 \"Low health\""), frame.subList(frame.size() - 3, frame.size()));
        // The next tick at full health drops the warning.
        assertFalse(texts(game.frame("health 20", "tick")).contains("Low health"));
        // At 105 % the box is scaled with the card (320 8 419 58) and stays below it, at its corner.
        List<String> scaled = hud(game.frame("health 5", "tick", "key 72", "click 11"));
        assertEquals("fill 318 64 419 81 #CC000000", scaled.get(scaled.size() - 3));
    }

    @Test
    void settingsChangedOnTheScreenAreReadBackByANewStart() throws Exception {
        // The first Game turns armor off and moves the card to bottom left; the second Game uses
        // the same dir, so it starts from that saved config.
        new Game(dir).run("key 72", "click 1", "click 10");
        List<String> frame = new Game(dir).settled("give head item.minecraft.iron_helmet max=165");
        // y 166 is the top of the card in a bottom corner, so the saved position was read back.
        assertTrue(frame.get(0).startsWith("fill 8 166 "), frame.get(0));
        // A helmet is worn, yet no Armor section appears, so the saved switch was also read back.
        assertFalse(texts(frame).contains("Armor"));
    }

    @Test
    void theJarHoldsTheModAndItsMetadataWithoutTheStandIn() throws Exception {
        try (JarFile jar = new JarFile(Paths.get("target", "survival-sense-hud-1.0.0.jar").toFile())) {
            List<String> names = jar.stream().map(entry -> entry.getName()).collect(Collectors.toList());
            assertTrue(names.contains("ru/norlevio/survivalsensehud/SurvivalSenseHud.class"));
            assertTrue(names.contains("pack.mcmeta"));
            // The \A delimiter makes next() return the whole mods.toml as one token.
            Scanner modsToml = new Scanner(jar.getInputStream(jar.getEntry("META-INF/mods.toml")), "UTF-8").useDelimiter("\\A");
            assertTrue(modsToml.next().contains("modId=\"survival_sense_hud\""));
            // No entries under net/, com/ or assets/ may be packed, so none of the client classes
            // the tests run against reach the jar.
            assertEquals(Arrays.asList(), names.stream().filter(name -> name.startsWith("net/") || name.startsWith("com/")
                    || name.startsWith("assets/")).collect(Collectors.toList()));
        }
    }
}
