/*
 * Pins the exact numbers behind the jobs: where the card is clamped and scaled, how the language
 * is chosen and falls back, row colours and wrapping, button layout and opacity steps, and warning
 * order. The groups are JUnit nested classes that use the outer class's temporary-directory field,
 * and each test starts its Game there. Assertions compare exact printed lines, so any change to
 * the pixel maths or the thresholds shows up here.
 */
package ru.norlevio.survivalsensehud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.norlevio.survivalsensehud.Game.find;
import static ru.norlevio.survivalsensehud.Game.hud;
import static ru.norlevio.survivalsensehud.Game.screen;
import static ru.norlevio.survivalsensehud.Game.texts;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The rules that the jobs rest on, a group for each part. */
class RulesTest {
    @TempDir
    Path dir;

    private static String card(List<String> frame) {
        String fill = hud(frame).get(0);
        // Drops the colour so that only the corners are compared: "fill 325 8 419 56 #CC000000"
        // becomes "fill 325 8 419 56".
        return fill.substring(0, fill.lastIndexOf(' '));
    }

    @Nested
    class Placement {
        @Test
        void aCardThatDoesNotFitIsClampedToTheMargins() throws Exception {
            Game game = new Game(dir);
            // A window 100 wide cannot hold the card between two 8 px margins; it then starts at
            // the left margin and ends at 98.
            assertEquals("fill 8 8 98 56", card(game.settled("window 100 240")));
            // After one position click (bottom left), a window 60 high puts the card back at top
            // 8, the same as a top corner.
            assertEquals("fill 8 8 102 56", card(game.frame("key 72", "click 10", "window 427 60")));
        }

        @Test
        void aScaledCardKeepsItsCornerAndTheScaleWrapsPastOneAndAHalf() throws Exception {
            Game game = new Game(dir);
            // Nine clicks take the scale from 100 % to 145 %.
            game.settled("key 72", "click 11", "click 11", "click 11", "click 11", "click 11", "click 11", "click 11", "click 11", "click 11");
            List<String> largest = game.frame("click 11");
            assertTrue(texts(screen(largest)).contains("HUD scale: 150%"));
            // At 150 %, 94 × 48 becomes 141 × 72, so the left edge is 419 − 141 = 278 and the
            // bottom 8 + 72 = 80.
            assertEquals("fill 278 8 419 80", card(largest));
            List<String> smallest = game.frame("click 11");
            assertTrue(texts(screen(smallest)).contains("HUD scale: 50%"));
            // The next click wraps to 50 %, so the card is 47 × 24: 419 − 47 = 372 and 8 + 24 =
            // 32.
            assertEquals("fill 372 8 419 32", card(smallest));
            // At 50 % the bottom corners still end at 214, so the top is 214 − 24 = 190.
            assertEquals("fill 8 190 55 214", card(game.frame("click 10")));
            assertEquals("fill 372 190 419 214", card(game.frame("click 10")));
            assertEquals("fill 8 8 55 32", card(game.frame("click 10")));
        }
    }

    @Nested
    class Language {
        @Test
        void autoIsRussianForARussianGameAndEnglishForAnyOther() throws Exception {
            Game game = new Game(dir);
            assertEquals(Arrays.asList("Survival Sense", "Инвентарь", "Свободно: 36"), texts(game.settled("lang ru_ru")));
            // de_de stands for every non-Russian game language: Auto gives English.
            assertEquals(Arrays.asList("Survival Sense", "Inventory", "Free: 36"), texts(game.frame("lang de_de")));
        }

        @Test
        void aNameMissingFromTheHudLanguageFallsBackToTheGameTranslation() throws Exception {
            Game game = new Game(dir);
            // Two language clicks set the HUD to Russian while the game language is German.
            List<String> texts = texts(game.settled("key 72", "click 13", "click 13", "key 256", "lang de_de",
                    "give mainhand item.minecraft.stick", "give offhand item.minecraft.bread food=5,6.0"));
            // Bread has a Russian name in the HUD's own table; the stick does not, so it shows the
            // game's German name.
            assertEquals(Arrays.asList("Предмет в правой руке", "Stock", "Предмет в левой руке", "Хлеб"), texts.subList(1, 5));
        }
    }

    @Nested
    class Rows {
        /**
         * Left durability is max − damage. 10 of 100 is red and warns; 11 of 100 is yellow without
         * a warning; 27 of 250 (10.8 %) is yellow yet warns; 25 of 100 is yellow; 26 of 100 is
         * green. The feet row shows that an armor slot follows the same rule as a hand.
         */
        @ParameterizedTest
        @CsvSource({
            "mainhand, 100, 90, #FFFF5555, true",
            "mainhand, 100, 89, #FFFFC940, false",
            "mainhand, 250, 223, #FFFFC940, true",
            "mainhand, 100, 75, #FFFFC940, false",
            "mainhand, 100, 74, #FF55FF55, false",
            "feet, 100, 90, #FFFF5555, true",
        })
        void durabilityColoursAndTheLowDurabilityWarning(String slot, int max, int damage, String colour, boolean warns) throws Exception {
            List<String> frame = new Game(dir).settled("give " + slot + " item.minecraft.diamond_sword max=" + max + " damage=" + damage, "tick");
            assertTrue(find(frame, ": " + (max - damage) + "/" + max).contains(colour));
            assertEquals(warns, texts(frame).contains("Low durability"));
        }

        @ParameterizedTest
        @CsvSource({"34, #FFFF5555, true", "33, #FFFFC940, false", "30, #FFFFC940, false", "29, #FF55FF55, false"})
        void freeSlotColoursAndTheFewSlotsWarning(int filled, String colour, boolean warns) throws Exception {
            List<String> frame = new Game(dir).settled("fill " + filled, "tick");
            assertTrue(find(frame, "Free: " + (36 - filled)).contains(colour));
            assertEquals(warns, texts(frame).contains("Few slots"));
        }

        @Test
        void customNamesPotionsAndBooksGetTheirRowsAndAnEmptyHandNoSection() throws Exception {
            Game game = new Game(dir);
            // A custom name replaces the item name. Potion effects show the level from amplifier +
            // 1, and a duration of 3600 (3m 0s) or 19 (<1s).
            assertEquals(Arrays.asList("Survival Sense", "Right hand", "Old Friend", ": 100/100", "Left hand", "Potion",
                    "Speed II <1s", "Speed I 3m 0s", "Inventory", "Free: 35"),
                    texts(game.settled("give mainhand item.minecraft.diamond_sword max=100 name=Old Friend",
                            "give offhand item.minecraft.potion effect=effect.minecraft.speed,1,19 effect=effect.minecraft.speed,0,3600")));
            // Once the offhand is cleared the Left hand section is gone, and the enchanted book
            // gets a Book row instead of durability.
            assertEquals(Arrays.asList("Survival Sense", "Right hand", "Enchanted Book", "Book: Sharpness 5", "Inventory", "Free: 35"),
                    texts(game.frame("clear offhand", "give mainhand item.minecraft.enchanted_book ench=enchantment.minecraft.sharpness,5")));
        }

        @Test
        void aLongRowWrapsOnANarrowWindow() throws Exception {
            // A 120-wide window is too narrow for the Food row, which wraps at spaces.
            List<String> frame = new Game(dir).settled("window 120 240", "give offhand item.minecraft.bread food=5,6.0");
            int first = frame.indexOf(find(frame, "\"Food: +5\""));
            // The three pieces are pinned with their y positions; with 6 px per character,
            // "hunger, +6.0" is 72 px.
            assertEquals(Arrays.asList("text 35 54 #FF55FF55 \"Food: +5\"", "text 35 67 #FF55FF55 \"hunger, +6.0\"",
                    "text 35 77 #FF55FF55 \"sat\""), frame.subList(first, first + 3));
        }
    }

    @Nested
    class SettingsScreen {
        @Test
        void aTallWindowKeepsFullButtonsAndTheirGap() throws Exception {
            // On a window 480 high, only the left halves, drawn at x 92, are kept: (427 − 242) / 2
            // rounds down to 92.
            List<String> blits = screen(new Game(dir).frame("window 427 480", "key 72")).stream()
                    .filter(line -> line.startsWith("blit 92 ")).collect(Collectors.toList());
            assertEquals("blit 92 62 121x20 from 0 66", blits.get(0));
            // Rows are 24 px apart: full 20 px buttons plus a 4 px gap.
            assertEquals("blit 92 86 121x20 from 0 66", blits.get(1));
        }

        @Test
        void opacityStepsUpToAFullCardThenWraps() throws Exception {
            Game game = new Game(dir);
            // The first click wraps 100 % to 25 %.
            game.settled("key 72", "click 12");
            for (int press = 0; press < 14; press++) {
                game.run("click 12");
            }
            // 25 % plus 15 steps of 5 % gives 100 %, at the fourteen loop clicks and this one.
            List<String> full = game.frame("click 12");
            assertTrue(texts(screen(full)).contains("HUD opacity: 100%"));
            // At 100 % the card's alpha is 0xCC again.
            assertTrue(hud(full).get(0).endsWith("#CC000000"));
            assertTrue(texts(screen(game.frame("click 12"))).contains("HUD opacity: 25%"));
        }

        @Test
        void noLeavesTheSettingsAsTheyWere() throws Exception {
            Game game = new Game(dir);
            game.run("key 72", "click 1", "click 10");
            String before = game.config();
            // Click 14 asks for confirmation, and click 2 there is NO.
            List<String> frame = game.frame("click 14", "click 2");
            assertEquals(before, game.config());
            // NO returns to the settings screen with the earlier change still shown.
            assertTrue(texts(screen(frame)).contains("Armor durability: Off"));
        }
    }

    @Nested
    class Warnings {
        @Test
        void warningsStackInTheirOwnOrderWhateverOrderTheyBeganIn() throws Exception {
            // The four warnings begin in the reverse of their display order, each raised by its
            // own tick.
            List<String> frame = new Game(dir).settled("water on", "air 30", "tick", "health 5", "tick", "fill 34", "tick",
                    "give mainhand item.minecraft.diamond_sword max=100 damage=95", "tick");
            List<String> texts = texts(frame);
            // They are still listed as durability, slots, health, air, so display order is fixed
            // whatever the start order.
            assertEquals(Arrays.asList("Low durability", "Few slots", "Low health", "Low air level"), texts.subList(texts.size() - 4, texts.size()));
        }

        @Test
        void lowAirWarnsOnlyInWater() throws Exception {
            Game game = new Game(dir);
            // Air 30 out of water raises no warning.
            assertFalse(texts(game.settled("air 30", "tick")).contains("Low air level"));
            assertTrue(texts(game.frame("water on", "tick")).contains("Low air level"));
            // Air 61 under water raises none either, so the threshold lies between 31 and 61.
            assertFalse(texts(game.frame("air 61", "tick")).contains("Low air level"));
        }
    }
}
