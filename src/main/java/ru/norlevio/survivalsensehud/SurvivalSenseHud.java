/*
 * Draws, on the client, a translucent card of survival readouts (items in each hand with
 * durability and details, armor durability, free inventory slots) with stacked warning boxes below
 * it, and offers an in-game screen to change its settings. All settings live in ClientConfig's
 * Forge client spec: the overlay reads them each frame, and the settings screen writes them and
 * then rebuilds itself. Text goes through tr, which picks the English or Russian table from the
 * configured or the game's language and falls back to I18n. A client tick keeps the active
 * warnings in a shared map, and each frame renderHud builds sections, measures and wraps rows,
 * sizes and places the card, then draws the card and the warnings under one matrix push. Two
 * time-based animations, a show/hide slide and a fade-in, keep their state across frames only in
 * ClientEvents' static fields.
 */
package ru.norlevio.survivalsensehud;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.resources.ClientLanguageMap;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.Language;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(SurvivalSenseHud.MOD_ID)
public class SurvivalSenseHud {
    public static final String MOD_ID = "survival_sense_hud";
    /**
     * Key-to-text tables for the overlay's own strings. Both are filled once in the static block
     * and only read afterwards. tr picks one table per call, and a key missing from the chosen
     * table falls back to I18n.
     */
    private static final Map<String, String> EN_TRANSLATIONS = new HashMap<String, String>();
    private static final Map<String, String> RU_TRANSLATIONS = new HashMap<String, String>();
    /**
     * Holds one ClientLanguageMap per language code, built by getVanillaLanguageMap. Entries are
     * never removed. A failed build is not stored, so it is retried on the next lookup.
     */
    private static final Map<String, ClientLanguageMap> VANILLA_LANGUAGE_CACHE = new HashMap<String, ClientLanguageMap>();

    static {
        // Runs when the class loads, so both tables are filled before any static tr call on this
        // class can read them.
        initTranslations();
    }

    /**
     * Fills both tables with the same key set; a key added to only one table makes the other
     * language fall back to I18n for that key. Entries containing %s are templates for tr's
     * String.format, so the number of %s must match the args at each call site: item.food takes
     * two, item.potion three, and the settings labels one.
     */
    private static void initTranslations() {
        EN_TRANSLATIONS.put("survival_sense_hud.settings.title", "Survival Sense HUD");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.armor_durability", "Armor durability: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.held_item_durability", "Held item durability: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.held_item_info", "Held item info: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.free_slots", "Free slots: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.show_icons", "Icons in HUD: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.warning_low_durability", "Warnings: low durability: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.warning_low_slots", "Warnings: low slots: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.warning_low_health", "Warnings: low health: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.warning_low_air", "Warnings: low air level: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.hud_position", "HUD position: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.hud_scale", "HUD scale: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.hud_opacity", "HUD opacity: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.settings.language", "Language: %s");
        EN_TRANSLATIONS.put("survival_sense_hud.ui.close", "Close");
        EN_TRANSLATIONS.put("survival_sense_hud.ui.reset_confirm", "Are you sure you want to reset HUD settings?");
        EN_TRANSLATIONS.put("survival_sense_hud.ui.yes", "YES");
        EN_TRANSLATIONS.put("survival_sense_hud.ui.no", "NO");
        EN_TRANSLATIONS.put("survival_sense_hud.ui.reset", "Reset HUD settings");
        EN_TRANSLATIONS.put("survival_sense_hud.ui.on", "On");
        EN_TRANSLATIONS.put("survival_sense_hud.ui.off", "Off");

        // getDisplayName builds these keys from HudLanguage constant names, so the suffixes must
        // equal the lowercase enum names.
        EN_TRANSLATIONS.put("survival_sense_hud.language.auto", "Auto (Minecraft language)");
        EN_TRANSLATIONS.put("survival_sense_hud.language.english", "English");
        EN_TRANSLATIONS.put("survival_sense_hud.language.russian", "Russian");

        // The settings screen builds these suffixes from HudPosition names, lowercased with '_'
        // replaced by '-'. For example, TOP_RIGHT becomes position.top-right.
        EN_TRANSLATIONS.put("survival_sense_hud.position.top-left", "Top left");
        EN_TRANSLATIONS.put("survival_sense_hud.position.top-right", "Top right");
        EN_TRANSLATIONS.put("survival_sense_hud.position.bottom-left", "Bottom left");
        EN_TRANSLATIONS.put("survival_sense_hud.position.bottom-right", "Bottom right");

        EN_TRANSLATIONS.put("survival_sense_hud.hud.title", "Survival Sense");
        EN_TRANSLATIONS.put("survival_sense_hud.hud.free_slots", "Free: %s");

        EN_TRANSLATIONS.put("survival_sense_hud.section.held_item", "Held item");
        EN_TRANSLATIONS.put("survival_sense_hud.section.right_hand", "Right hand");
        EN_TRANSLATIONS.put("survival_sense_hud.section.left_hand", "Left hand");
        EN_TRANSLATIONS.put("survival_sense_hud.section.armor", "Armor");
        EN_TRANSLATIONS.put("survival_sense_hud.section.inventory", "Inventory");

        EN_TRANSLATIONS.put("survival_sense_hud.armor.helmet", "Helmet");
        EN_TRANSLATIONS.put("survival_sense_hud.armor.chestplate", "Chestplate");
        EN_TRANSLATIONS.put("survival_sense_hud.armor.leggings", "Leggings");
        EN_TRANSLATIONS.put("survival_sense_hud.armor.boots", "Boots");

        EN_TRANSLATIONS.put("survival_sense_hud.item.food", "Food: +%s hunger, +%s sat");
        // Filled with effect name, roman level and duration, giving text such as "Name II 1m 30s".
        EN_TRANSLATIONS.put("survival_sense_hud.item.potion", "%s %s %s");
        EN_TRANSLATIONS.put("survival_sense_hud.item.enchanted_book", "Book: %s");

        EN_TRANSLATIONS.put("survival_sense_hud.warning.low_durability", "Low durability");
        EN_TRANSLATIONS.put("survival_sense_hud.warning.low_slots", "Few slots");
        EN_TRANSLATIONS.put("survival_sense_hud.warning.low_health", "Low health");
        EN_TRANSLATIONS.put("survival_sense_hud.warning.low_air", "Low air level");

        // Same strings as those passed to SETTINGS_KEY's constructor in ClientEvents.
        EN_TRANSLATIONS.put("key.categories.survival_sense_hud", "Survival Sense HUD");
        EN_TRANSLATIONS.put("key.survival_sense_hud.settings", "Open settings");

        RU_TRANSLATIONS.put("survival_sense_hud.settings.title", "Survival Sense HUD");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.armor_durability", "Прочность брони: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.held_item_durability", "Прочность предмета в руке: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.held_item_info", "Информация о предмете: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.free_slots", "Свободные слоты: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.show_icons", "Иконки в HUD: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.warning_low_durability", "Предупреждения: низкая прочность: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.warning_low_slots", "Предупреждения: мало слотов: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.warning_low_health", "Предупреждения: низкое здоровье: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.warning_low_air", "Предупреждения: низкий уровень воздуха: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.hud_position", "Позиция HUD: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.hud_scale", "Размер HUD: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.hud_opacity", "Прозрачность HUD: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.settings.language", "Язык: %s");
        RU_TRANSLATIONS.put("survival_sense_hud.ui.close", "Закрыть");
        RU_TRANSLATIONS.put("survival_sense_hud.ui.reset_confirm", "Точно ли Вы уверены, что хотите сбросить настройки HUD?");
        RU_TRANSLATIONS.put("survival_sense_hud.ui.yes", "ДА");
        RU_TRANSLATIONS.put("survival_sense_hud.ui.no", "НЕТ");
        RU_TRANSLATIONS.put("survival_sense_hud.ui.reset", "Сбросить настройки HUD");
        RU_TRANSLATIONS.put("survival_sense_hud.ui.on", "Вкл");
        RU_TRANSLATIONS.put("survival_sense_hud.ui.off", "Выкл");

        RU_TRANSLATIONS.put("survival_sense_hud.language.auto", "Авто (язык Minecraft)");
        RU_TRANSLATIONS.put("survival_sense_hud.language.english", "English");
        RU_TRANSLATIONS.put("survival_sense_hud.language.russian", "Русский");

        RU_TRANSLATIONS.put("survival_sense_hud.position.top-left", "Верхний левый");
        RU_TRANSLATIONS.put("survival_sense_hud.position.top-right", "Верхний правый");
        RU_TRANSLATIONS.put("survival_sense_hud.position.bottom-left", "Нижний левый");
        RU_TRANSLATIONS.put("survival_sense_hud.position.bottom-right", "Нижний правый");

        RU_TRANSLATIONS.put("survival_sense_hud.hud.title", "Survival Sense");
        RU_TRANSLATIONS.put("survival_sense_hud.hud.free_slots", "Свободно: %s");

        RU_TRANSLATIONS.put("survival_sense_hud.section.held_item", "Предмет в руке");
        RU_TRANSLATIONS.put("survival_sense_hud.section.right_hand", "Предмет в правой руке");
        RU_TRANSLATIONS.put("survival_sense_hud.section.left_hand", "Предмет в левой руке");
        RU_TRANSLATIONS.put("survival_sense_hud.section.armor", "Броня");
        RU_TRANSLATIONS.put("survival_sense_hud.section.inventory", "Инвентарь");

        RU_TRANSLATIONS.put("survival_sense_hud.armor.helmet", "Шлем");
        RU_TRANSLATIONS.put("survival_sense_hud.armor.chestplate", "Нагрудник");
        RU_TRANSLATIONS.put("survival_sense_hud.armor.leggings", "Поножи");
        RU_TRANSLATIONS.put("survival_sense_hud.armor.boots", "Ботинки");

        RU_TRANSLATIONS.put("survival_sense_hud.item.food", "Еда: +%s голод, +%s насыщ.");
        RU_TRANSLATIONS.put("survival_sense_hud.item.potion", "%s %s %s");
        RU_TRANSLATIONS.put("survival_sense_hud.item.enchanted_book", "Книга: %s");

        RU_TRANSLATIONS.put("survival_sense_hud.warning.low_durability", "Низкая прочность");
        RU_TRANSLATIONS.put("survival_sense_hud.warning.low_slots", "Мало слотов");
        RU_TRANSLATIONS.put("survival_sense_hud.warning.low_health", "Низкое здоровье");
        RU_TRANSLATIONS.put("survival_sense_hud.warning.low_air", "Низкий уровень воздуха");

        RU_TRANSLATIONS.put("key.categories.survival_sense_hud", "Survival Sense HUD");
        RU_TRANSLATIONS.put("key.survival_sense_hud.settings", "Открыть настройки");
    }

    /**
     * Registers the client config file and, on the client alone, hooks key registration into
     * client setup and puts ClientEvents' static handlers on the Forge bus.
     */
    public SurvivalSenseHud() {
        // Forge loads and saves CLIENT_SPEC under this file name; every ClientConfig handle reads
        // and writes through that spec.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.CLIENT_SPEC, "survival_sense_hud-client.toml");
        // Key registration and the event handlers use client-only classes, so they are attached
        // only on the client distribution.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            FMLJavaModLoadingContext.get().getModEventBus().addListener(ClientEvents::onClientSetup);
            MinecraftForge.EVENT_BUS.register(ClientEvents.class);
        }
    }

    /**
     * Selects the table tr reads; AUTO defers to the game's language code, which is checked again
     * on every call.
     */
    public enum HudLanguage {
        AUTO,
        ENGLISH,
        RUSSIAN;

        public String getDisplayName() {
            // ENGLISH becomes survival_sense_hud.language.english; the name is shown in the
            // currently active HUD language, not in its own.
            return tr("survival_sense_hud.language." + name().toLowerCase(Locale.ROOT));
        }
    }

    /**
     * Places the card's top-left corner inside the screen with an 8-pixel margin; the bottom
     * positions start 26 pixels above the bottom edge before clamping. isRightAligned tells
     * renderHud which corner stays fixed when the card is scaled.
     */
    public enum HudPosition {
        TOP_LEFT {
            @Override
            public int getX(int width, int screenWidth) {
                return clampX(screenWidth, width, 8);
            }

            @Override
            public int getY(int height, int screenHeight) {
                return clampY(screenHeight, height, 8);
            }

            @Override
            public boolean isRightAligned() {
                return false;
            }
        },
        TOP_RIGHT {
            @Override
            public int getX(int width, int screenWidth) {
                // Example: a screen width of 427 and a card width of 120 give 427 - 120 - 8 = 299,
                // which is already clampX's maximum.
                return clampX(screenWidth, width, screenWidth - width - 8);
            }

            @Override
            public int getY(int height, int screenHeight) {
                return clampY(screenHeight, height, 8);
            }

            @Override
            public boolean isRightAligned() {
                return true;
            }
        },
        BOTTOM_LEFT {
            @Override
            public int getX(int width, int screenWidth) {
                return clampX(screenWidth, width, 8);
            }

            @Override
            public int getY(int height, int screenHeight) {
                // Example: a screen height of 240 and a card height of 80 give 134. clampY would
                // allow up to 152, so the extra 18 pixels below the card are kept.
                return clampY(screenHeight, height, screenHeight - height - 26);
            }

            @Override
            public boolean isRightAligned() {
                return false;
            }
        },
        BOTTOM_RIGHT {
            @Override
            public int getX(int width, int screenWidth) {
                return clampX(screenWidth, width, screenWidth - width - 8);
            }

            @Override
            public int getY(int height, int screenHeight) {
                return clampY(screenHeight, height, screenHeight - height - 26);
            }

            @Override
            public boolean isRightAligned() {
                return true;
            }
        };

        public abstract int getX(int width, int screenWidth);

        public abstract int getY(int height, int screenHeight);

        public abstract boolean isRightAligned();

        /**
         * Keeps x within [8, screenWidth - width - 8]. When the card is wider than the screen less
         * both margins, the upper bound collapses to 8, so the card is pinned to the left and runs
         * past the right edge.
         */
        private static int clampX(int screenWidth, int width, int value) {
            int minX = 8;
            int maxX = Math.max(minX, screenWidth - width - 8);
            return Math.max(minX, Math.min(value, maxX));
        }

        /**
         * Same rule vertically: a card taller than screenHeight - 16 is pinned at y = 8.
         */
        private static int clampY(int screenHeight, int height, int value) {
            int minY = 8;
            int maxY = Math.max(minY, screenHeight - height - 8);
            return Math.max(minY, Math.min(value, maxY));
        }
    }

    /**
     * Holds the Forge config handles, built once in the static block. Every reader calls get() at
     * the time of use, so a change made on the settings screen shows on the next frame.
     */
    public static final class ClientConfig {
        public static final ForgeConfigSpec CLIENT_SPEC;
        public static final ForgeConfigSpec.BooleanValue SHOW_ARMOR_DURABILITY;
        public static final ForgeConfigSpec.BooleanValue SHOW_HELD_DURABILITY;
        public static final ForgeConfigSpec.BooleanValue SHOW_HELD_ITEM_INFO;
        public static final ForgeConfigSpec.BooleanValue SHOW_FREE_SLOTS;
        public static final ForgeConfigSpec.BooleanValue SHOW_HUD_ICONS;
        public static final ForgeConfigSpec.BooleanValue WARN_LOW_DURABILITY;
        public static final ForgeConfigSpec.BooleanValue WARN_LOW_SLOTS;
        public static final ForgeConfigSpec.BooleanValue WARN_LOW_HEALTH;
        public static final ForgeConfigSpec.BooleanValue WARN_LOW_AIR;
        public static final ForgeConfigSpec.EnumValue<HudPosition> HUD_POSITION;
        public static final ForgeConfigSpec.EnumValue<HudLanguage> HUD_LANGUAGE;
        public static final ForgeConfigSpec.DoubleValue HUD_SCALE;
        public static final ForgeConfigSpec.DoubleValue HUD_OPACITY;

        static {
            ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
            builder.comment("Client-side settings for Survival Sense HUD.");
            SHOW_ARMOR_DURABILITY = builder.define("showArmorDurability", true);
            SHOW_HELD_DURABILITY = builder.define("showHeldItemDurability", true);
            SHOW_HELD_ITEM_INFO = builder.define("showHeldItemInfo", true);
            SHOW_FREE_SLOTS = builder.define("showFreeSlots", true);
            SHOW_HUD_ICONS = builder.define("showHudIcons", true);
            WARN_LOW_DURABILITY = builder.define("warnLowDurability", true);
            WARN_LOW_SLOTS = builder.define("warnLowFreeSlots", true);
            WARN_LOW_HEALTH = builder.define("warnLowHealth", true);
            WARN_LOW_AIR = builder.define("warnLowAir", true);
            HUD_POSITION = builder.defineEnum("hudPosition", HudPosition.TOP_RIGHT);
            HUD_LANGUAGE = builder.defineEnum("hudLanguage", HudLanguage.AUTO);
            // The spec bounds scale and opacity here. ClientEvents clamps them again to the same
            // bounds, and the settings screen's cycling wraps within them.
            HUD_SCALE = builder.defineInRange("hudScale", 1.0D, 0.5D, 1.5D);
            HUD_OPACITY = builder.defineInRange("hudOpacity", 1.0D, 0.25D, 1.0D);
            // build() must follow every define, since the handles above belong to the spec it
            // produces.
            CLIENT_SPEC = builder.build();
        }
    }

    /**
     * Resolves a key to text: first the table chosen by the active HUD language, then I18n with
     * the args. Formatting uses Locale.ROOT and happens only when args are given, so a call with
     * no args returns the template untouched. Example: tr("survival_sense_hud.hud.free_slots", 5)
     * in English gives "Free: 5".
     */
    public static String tr(String key, Object... args) {
        HudLanguage mode = getActiveHudLanguage();
        String value;

        if (mode == HudLanguage.RUSSIAN) {
            value = RU_TRANSLATIONS.get(key);
        } else if (mode == HudLanguage.ENGLISH) {
            value = EN_TRANSLATIONS.get(key);
        } else {
            String code = Minecraft.func_71410_x().func_135016_M().func_135041_c().getCode();
            value = code != null && code.toLowerCase(Locale.ROOT).startsWith("ru")
                    ? RU_TRANSLATIONS.get(key)
                    : EN_TRANSLATIONS.get(key);
        }

        // A key found in neither table goes to I18n, which receives the args as well.
        if (value == null) {
            value = I18n.func_135052_a(key, args);
        }

        if (args == null || args.length == 0) {
            return value;
        }

        return String.format(Locale.ROOT, value, args);
    }

    /**
     * Resolves AUTO to a concrete language, so callers only ever get ENGLISH or RUSSIAN. The
     * config is read on every call, so a change of the setting or of the game's language applies
     * without a restart.
     */
    public static HudLanguage getActiveHudLanguage() {
        HudLanguage selected = ClientConfig.HUD_LANGUAGE.get();
        if (selected != HudLanguage.AUTO) {
            return selected;
        }

        String code = Minecraft.func_71410_x().func_135016_M().func_135041_c().getCode();
        // Any code starting with "ru", in any letter case, selects Russian; a null code or any
        // other code selects English.
        if (code != null && code.toLowerCase(Locale.ROOT).startsWith("ru")) {
            return HudLanguage.RUSSIAN;
        }
        return HudLanguage.ENGLISH;
    }

    public static String formatStatusKey(String key, boolean enabled) {
        // Builds a toggle label such as "Icons in HUD: On". The on/off word is translated first
        // and passed as the single %s argument.
        return tr(key, enabled ? tr("survival_sense_hud.ui.on") : tr("survival_sense_hud.ui.off"));
    }

    /**
     * Loads the game's translations for one language code through func_239497_a_, given a
     * one-element language list. Any exception yields null, and vanillaTranslate then uses I18n
     * instead.
     */
    private static ClientLanguageMap getVanillaLanguageMap(String code) {
        ClientLanguageMap cached = VANILLA_LANGUAGE_CACHE.get(code);
        if (cached != null) {
            return cached;
        }

        try {
            Language language = new Language(code, code, code, false);
            ClientLanguageMap map = ClientLanguageMap.func_239497_a_(
                    Minecraft.func_71410_x().func_195551_G(),
                    Collections.singletonList(language)
            );
            VANILLA_LANGUAGE_CACHE.put(code, map);
            return map;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Translates a vanilla key in the HUD language rather than in the game's language, using
     * "ru_ru" for RUSSIAN and "en_us" otherwise. A missing map, or a result equal to the key
     * (treated as no entry), falls back to I18n.
     */
    public static String vanillaTranslate(String key) {
        HudLanguage mode = getActiveHudLanguage();
        if (mode != HudLanguage.AUTO) {
            String code = mode == HudLanguage.RUSSIAN ? "ru_ru" : "en_us";
            ClientLanguageMap map = getVanillaLanguageMap(code);
            if (map != null) {
                String translated = map.func_230503_a_(key);
                if (!translated.equals(key)) {
                    return translated;
                }
            }
        }

        return I18n.func_135052_a(key);
    }

    /**
     * Uses func_200301_q's text when func_82837_s is true. Otherwise the key from func_77977_a
     * goes through vanillaTranslate, so the name follows the HUD language.
     */
    public static String heldItemDisplayName(ItemStack stack) {
        if (stack.func_82837_s()) {
            return stack.func_200301_q().getString();
        }
        return vanillaTranslate(stack.func_77977_a());
    }

    /**
     * Owns all overlay state in static fields: the warning map written by the tick handler, the
     * show/hide slide flags and the fade-in clock. renderHud reads and updates the animation
     * fields on every frame it is called.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, value = Dist.CLIENT)
    public static class ClientEvents {
        /**
         * Registered in onClientSetup and polled in onKeyInput.
         */
        private static final KeyBinding SETTINGS_KEY = new KeyBinding("key.survival_sense_hud.settings", 72, "key.categories.survival_sense_hud");
        /**
         * Value colors. SAFE, WARNING and DANGER are chosen by durability ratio, free-slot count
         * and warning type. Each carries a full alpha byte, which withAlpha replaces before
         * drawing.
         */
        private static final int SAFE = 0xFF55FF55;
        private static final int WARNING = 0xFFFFC940;
        private static final int DANGER = 0xFFFF5555;
        private static final int TITLE_COLOR = 0xFF9BE7FF;
        private static final int LIGHT_COLOR = 0xFFF2F2F2;
        private static final float HUD_SCALE_MIN = 0.5F;
        private static final float HUD_SCALE_MAX = 1.5F;
        private static final float HUD_OPACITY_MIN = 0.25F;
        private static final float HUD_OPACITY_MAX = 1.0F;
        private static final int SECTION_HEADER_COLOR = 0xFFCFE8FF;
        private static final int SAFE_MARGIN = 8;
        /**
         * Background colors. withAlpha discards their alpha bytes and substitutes the effective
         * alpha times 0.8.
         */
        private static final int CARD_BG = 0xB0000000;
        private static final int TITLE_BG = 0xC01C2733;
        private static final int SECTION_BG = 0x301C2733;
        private static final int SEPARATOR_COLOR = 0x40FFFFFF;
        private static final int ACCENT_COLOR = 0xFF2F7CC9;
        private static final int HUD_ANIMATION_OFFSET = 4;
        private static final long HUD_APPEAR_DURATION_NS = 150000000L;
        private static final long HUD_DISAPPEAR_DURATION_NS = 130000000L;
        /**
         * Layout metrics in GUI pixels before scaling. renderHud's measuring pass and drawing pass
         * both use them, so the two stay in step. The 9-pixel text height used for centering is
         * written inline.
         */
        private static final int PADDING = 5;
        private static final int ICON_SIZE = 16;
        private static final int ICON_GAP = 4;
        private static final int ICON_COL_WIDTH = 20;
        private static final int LINE_HEIGHT = 10;
        private static final int TITLE_HEIGHT = 16;
        private static final int SECTION_HEADER_HEIGHT = 11;
        private static final int SEPARATOR_HEIGHT = 1;
        private static final int SECTION_SPACING = 4;
        private static final int MIN_CONTENT_WIDTH = 80;
        /**
         * One entry per active warning. EnumMap iterates in declaration order, so the boxes stack
         * as durability, slots, health, air.
         */
        private static final Map<WarningType, WarningState> ACTIVE_WARNINGS = new EnumMap<>(WarningType.class);
        /**
         * Show/hide state. TARGET is the last requested visibility, RENDER says whether the card
         * is drawn, and TRANSITION_ACTIVE says whether a slide has been running since
         * TRANSITION_START_NS. RENDER stays true during any slide and takes TARGET's value only
         * when the slide ends.
         */
        private static boolean HUD_TARGET_VISIBLE = false;
        private static boolean HUD_RENDER_VISIBLE = false;
        private static boolean HUD_TRANSITION_ACTIVE = false;
        private static long HUD_TRANSITION_START_NS = 0L;

        /**
         * The slide moves the card by up to 24 pixels along x, over 0.22 seconds in each
         * direction.
         */
        private static final float HUD_TRANSITION_DISTANCE = 24.0F;
        private static final float HUD_APPEAR_DURATION_SECONDS = 0.22F;
        private static final float HUD_DISAPPEAR_DURATION_SECONDS = 0.22F;

        /**
         * Fade-in state. A START_NS of -1 means no fade is running; COMPLETED stops it from
         * restarting until the card stops being wanted.
         */
        private static final float GAMEPLAY_HUD_APPEAR_DISTANCE = 10.0F;
        private static final float GAMEPLAY_HUD_APPEAR_DURATION_SECONDS = 0.25F;
        private static long GAMEPLAY_HUD_APPEAR_START_NS = -1L;
        private static boolean GAMEPLAY_HUD_APPEAR_COMPLETED = false;

        public static void onClientSetup(FMLClientSetupEvent event) {
            ClientRegistry.registerKeyBinding(SETTINGS_KEY);
        }

        @SubscribeEvent
        public static void onKeyInput(InputEvent.KeyInputEvent event) {
            // Opens a new settings screen for each registered press, so its reset-confirm flag
            // always starts off.
            if (SETTINGS_KEY.func_151468_f()) {
                Minecraft.func_71410_x().func_147108_a(new HudSettingsScreen());
            }
        }

        /**
         * Updates warnings once per tick, in the END phase only. A disabled or no-longer-met
         * warning is removed at once. A met one goes through triggerWarning, which keeps the
         * stored entry until its 1.5-second cooldown passes.
         */
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) {
                return;
            }

            // With no player there is nothing to check, and the existing warnings stay in the map
            // unchanged.
            ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
            if (player == null) {
                return;
            }

            for (WarningType type : WarningType.values()) {
                if (!type.isEnabled()) {
                    ACTIVE_WARNINGS.remove(type);
                    continue;
                }

                if (!type.isConditionMet(player)) {
                    ACTIVE_WARNINGS.remove(type);
                    continue;
                }

                triggerWarning(type, type.getMessage());
            }
        }

        /**
         * Draws with the in-game overlay, reacting only to the ALL element's post event so the
         * card is drawn once per overlay pass.
         */
        @SubscribeEvent
        public static void drawHud(RenderGameOverlayEvent.Post event) {
            if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
                return;
            }

            Minecraft minecraft = Minecraft.func_71410_x();
            if (!shouldRenderHudForScreen(minecraft.field_71462_r)) {
                return;
            }

            renderHud(minecraft, event.getMatrixStack());
        }

        /**
         * Container screens are excluded here because drawHudOverContainer draws over them after
         * the screen itself. Any other open screen hides the card. A null screen is the plain
         * in-game view.
         */
        private static boolean shouldRenderHudForScreen(Screen screen) {
            if (screen == null) {
                return true;
            }
            return screen instanceof ChatScreen || screen instanceof HudSettingsScreen;
        }

        /**
         * Runs after the container screen has rendered, so the card sits on top of the inventory
         * rather than beneath it.
         */
        @SubscribeEvent
        public static void drawHudOverContainer(GuiScreenEvent.DrawScreenEvent.Post event) {
            if (!(event.getGui() instanceof ContainerScreen)) {
                return;
            }

            renderHud(Minecraft.func_71410_x(), event.getMatrixStack());
        }

        /**
         * Does the whole frame: updates the animation state, builds sections from the config
         * flags, measures and wraps rows, sizes and places the card, then draws. Measuring must
         * finish before drawing begins because the card's width and height depend on every row.
         */
        private static void renderHud(Minecraft minecraft, MatrixStack matrixStack) {
            ClientPlayerEntity player = minecraft.field_71439_g;
            // The card is wanted only when there is a player and the settings flag field_74319_N
            // is off. Losing either condition resets the fade-in, so it plays again when the card
            // returns.
            boolean targetVisible = player != null && !minecraft.field_71474_y.field_74319_N;
            // Starts the fade-in clock the first time the card becomes wanted; a START_NS of zero
            // or more means a clock is already running.
            if (targetVisible && !GAMEPLAY_HUD_APPEAR_COMPLETED && GAMEPLAY_HUD_APPEAR_START_NS < 0L) {
                GAMEPLAY_HUD_APPEAR_START_NS = System.nanoTime();
            }
            if (!targetVisible) {
                GAMEPLAY_HUD_APPEAR_COMPLETED = false;
                GAMEPLAY_HUD_APPEAR_START_NS = -1L;
            }
            updateHudTransition(targetVisible);

            // Once a hide slide has finished there is nothing to draw.
            if (!HUD_RENDER_VISIBLE && !HUD_TRANSITION_ACTIVE) {
                return;
            }

            List<HudSection> sections = new ArrayList<>();
            // Both hand sections are built when either held-item option is on, and
            // buildHeldItemSection decides which rows each option adds. An empty hand yields no
            // rows, so its section is dropped.
            boolean showHeldBlock = ClientConfig.SHOW_HELD_DURABILITY.get() || ClientConfig.SHOW_HELD_ITEM_INFO.get();
            if (showHeldBlock) {
                HudSection heldSection = buildHeldItemSection(player, "survival_sense_hud.section.right_hand", player.func_184614_ca());
                if (!heldSection.rows.isEmpty()) {
                    sections.add(heldSection);
                }
            }

            if (showHeldBlock) {
                HudSection offhandSection = buildHeldItemSection(player, "survival_sense_hud.section.left_hand", player.func_184592_cb());
                if (!offhandSection.rows.isEmpty()) {
                    sections.add(offhandSection);
                }
            }

            // Only damageable pieces produce rows, so wearing nothing, or only undamageable items,
            // drops the section.
            if (ClientConfig.SHOW_ARMOR_DURABILITY.get()) {
                HudSection armorSection = buildArmorSection(player);
                if (!armorSection.rows.isEmpty()) {
                    sections.add(armorSection);
                }
            }

            // This section always has exactly one row, so it appears whenever its option is on.
            if (ClientConfig.SHOW_FREE_SLOTS.get()) {
                HudSection inventorySection = buildInventorySection(player);
                if (!inventorySection.rows.isEmpty()) {
                    sections.add(inventorySection);
                }
            }

            // With nothing to show, this requests a hide slide and skips drawing for this frame.
            if (sections.isEmpty()) {
                updateHudAnimationState(false);
                return;
            }

            FontRenderer font = minecraft.field_71466_p;
            boolean iconsEnabled = ClientConfig.SHOW_HUD_ICONS.get();
            int screenWidth = minecraft.func_228018_at_().func_198107_o();
            int screenHeight = minecraft.func_228018_at_().func_198087_p();
            // Maximum text width. Example: a 427-wide screen gives 427 - 16 - 10 = 401, and with
            // icons on wrapWidth is 401 - 20 = 381. The 80 floor holds even on screens narrower
            // than that.
            int contentWidthCap = Math.max(MIN_CONTENT_WIDTH, screenWidth - SAFE_MARGIN * 2 - PADDING * 2);
            int iconReserve = iconsEnabled ? ICON_COL_WIDTH : 0;
            // wrapWidth never drops below 20, even when the cap minus the icon column would be
            // smaller.
            int wrapWidth = Math.max(20, contentWidthCap - iconReserve);

            String title = tr("survival_sense_hud.hud.title");
            int neededTextWidth = font.func_78256_a(title);
            // First pass: the widest of the title, the section headers and the wrapped rows (each
            // row plus the icon column) sets neededTextWidth. Each row's height comes from its
            // line count.
            List<MeasuredSection> measuredSections = new ArrayList<>();
            for (HudSection section : sections) {
                String headerText = tr(section.titleKey);
                neededTextWidth = Math.max(neededTextWidth, font.func_78256_a(headerText));
                List<MeasuredRow> measuredRows = new ArrayList<>();
                for (HudRow row : section.rows) {
                    List<String> rowLines = wrapText(font, combinedRowText(row), wrapWidth);
                    int lineWidth = 0;
                    for (String line : rowLines) {
                        lineWidth = Math.max(lineWidth, font.func_78256_a(line));
                    }
                    neededTextWidth = Math.max(neededTextWidth, lineWidth + iconReserve);
                    int firstLineHeight = iconsEnabled ? ICON_SIZE : LINE_HEIGHT;
                    // A row's first line takes the icon height when icons are on, and each extra
                    // wrapped line adds 10. Example: icons on and three lines give 16 + 2 * 10 =
                    // 36.
                    int rowHeight = firstLineHeight + Math.max(0, rowLines.size() - 1) * LINE_HEIGHT;
                    measuredRows.add(new MeasuredRow(row, rowLines, rowHeight));
                }
                measuredSections.add(new MeasuredSection(section.titleKey, measuredRows));
            }

            // Content width is at least 80 and at most the cap, so long rows wrap instead of
            // widening the card past the screen.
            int contentWidth = Math.min(Math.max(neededTextWidth, MIN_CONTENT_WIDTH), contentWidthCap);
            int width = contentWidth + PADDING * 2;
            // Height is the 16-pixel title, then each section's 11-pixel header plus its row
            // heights, with 5 pixels between sections, then the bottom padding. Example: two
            // one-row sections with icons give 16 + 27 + 5 + 27 = 75, plus 5 = 80.
            int contentHeight = TITLE_HEIGHT;
            for (int i = 0; i < measuredSections.size(); i++) {
                MeasuredSection section = measuredSections.get(i);
                contentHeight += SECTION_HEADER_HEIGHT;
                for (MeasuredRow row : section.rows) {
                    contentHeight += row.height;
                }
                if (i < measuredSections.size() - 1) {
                    contentHeight += 5;
                }
            }
            int height = contentHeight + PADDING;

            // Placement uses the unscaled width and height, so a scaled card is positioned as if
            // full size and then shrinks toward its anchored corner.
            HudPosition position = ClientConfig.HUD_POSITION.get();
            int x = position.getX(width, screenWidth);
            int y = position.getY(height, screenHeight);

            // The fade-in alpha is computed before the appear offset. Either call may mark the
            // fade complete, and after that both return their end values.
            float hudAlpha = getHudAlpha();
            float hudOpacity = getHudOpacity();
            float hudScale = getHudScale();
            // The appear and hide slides only move along x and are rounded to whole pixels.
            int hudOffsetX = Math.round(getHudAppearOffsetX() + getHudOffsetX());
            int drawX = x + hudOffsetX;
            int drawY = y;

            // The configured opacity multiplies the fade. Backgrounds and the title get a further
            // 0.8 factor, while row text uses the unreduced value. Example: opacity 0.5 with the
            // fade done gives text alpha 127 and backgrounds (int)(255 * 0.4) = 102.
            float effectiveAlpha = hudAlpha * hudOpacity;
            int cardBg = withAlpha(CARD_BG, effectiveAlpha * 0.8F);
            int titleBg = withAlpha(TITLE_BG, effectiveAlpha * 0.8F);
            int sectionBg = withAlpha(SECTION_BG, effectiveAlpha * 0.8F);
            int separatorColor = withAlpha(SEPARATOR_COLOR, effectiveAlpha * 0.8F);
            int accentColor = withAlpha(ACCENT_COLOR, effectiveAlpha * 0.8F);
            int titleColor = withAlpha(TITLE_COLOR, effectiveAlpha * 0.8F);

            // Blending is needed for the translucent backgrounds; it is switched off again after
            // the matrix pop.
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            // This push is matched by the pop after the warning loop, which draws its boxes in the
            // card's transform.
            matrixStack.func_227860_a_();
            RenderSystem.color4f(1.0F, 1.0F, 1.0F, effectiveAlpha);
            int originX;
            int originY;
            int cardOffsetX;
            int cardOffsetY;
            // Picks the corner that stays fixed when scaling. Right positions pin the right edge,
            // and BOTTOM_RIGHT also pins the bottom; BOTTOM_LEFT pins its bottom-left corner, and
            // TOP_LEFT its top-left. cardOffset steps back from that corner to the card's
            // top-left, in scaled units.
            if (position.isRightAligned()) {
                originX = drawX + width;
                originY = position == HudPosition.BOTTOM_RIGHT ? drawY + height : drawY;
                cardOffsetX = -width;
                cardOffsetY = position == HudPosition.BOTTOM_RIGHT ? -height : 0;
            } else if (position == HudPosition.BOTTOM_LEFT || position == HudPosition.BOTTOM_RIGHT) {
                originX = drawX;
                originY = drawY + height;
                cardOffsetX = 0;
                cardOffsetY = -height;
            } else {
                originX = drawX;
                originY = drawY;
                cardOffsetX = 0;
                cardOffsetY = 0;
            }

            // The stack translates to the anchor, scales, then steps back by the card's size, so
            // the anchor corner stays in place. Example: BOTTOM_RIGHT, 120 by 80 at scale 0.5,
            // becomes 60 by 40 with its bottom-right corner where the full card's would be. At
            // scale 1 a plain translate to drawX, drawY gives the same placement.
            if (Math.abs(hudScale - 1.0F) > 0.0001F) {
                matrixStack.func_227861_a_(originX, originY, 0.0D);
                matrixStack.func_227862_a_(hudScale, hudScale, 1.0F);
                matrixStack.func_227861_a_(cardOffsetX, cardOffsetY, 0.0D);
            } else {
                matrixStack.func_227861_a_(drawX, drawY, 0.0D);
            }

            // The card is drawn relative to the translated origin.
            int drawXLocal = 0;
            int drawYLocal = 0;

            // Layers in order: the whole-card background, the title band over its top 16 pixels,
            // then a 1-pixel accent line on the band's last row.
            AbstractGui.func_238467_a_(matrixStack, drawXLocal, drawYLocal, drawXLocal + width, drawYLocal + height, cardBg);
            AbstractGui.func_238467_a_(matrixStack, drawXLocal, drawYLocal, drawXLocal + width, drawYLocal + TITLE_HEIGHT, titleBg);
            AbstractGui.func_238467_a_(matrixStack, drawXLocal, drawYLocal + TITLE_HEIGHT - SEPARATOR_HEIGHT, drawXLocal + width, drawYLocal + TITLE_HEIGHT, accentColor);
            // The title is centered across the card's width and set 3.5 pixels down inside the
            // 16-pixel band.
            font.func_238421_b_(matrixStack, title, drawXLocal + (width - font.func_78256_a(title)) / 2.0F, drawYLocal + 3.5F, titleColor);

            // cursorY walks down the card and must advance exactly as the height pass added up, or
            // rows would run past the background.
            int cursorY = drawYLocal + TITLE_HEIGHT;
            for (int i = 0; i < measuredSections.size(); i++) {
                MeasuredSection section = measuredSections.get(i);
                AbstractGui.func_238467_a_(matrixStack, drawXLocal, cursorY, drawXLocal + width, cursorY + SECTION_HEADER_HEIGHT, sectionBg);
                font.func_238421_b_(matrixStack, tr(section.titleKey), drawXLocal + PADDING, cursorY + 1.0F, withAlpha(SECTION_HEADER_COLOR, effectiveAlpha * 0.8F));
                cursorY += SECTION_HEADER_HEIGHT;

                for (MeasuredRow measuredRow : section.rows) {
                    HudRow row = measuredRow.row;
                    int textX = drawXLocal + PADDING + iconReserve;
                    // With icons on, textX keeps the reserved column even for a row without an
                    // icon; with icons off no column is reserved.
                    if (iconsEnabled && row.icon != null) {
                        renderHudIcon(minecraft, matrixStack, row.icon, drawXLocal + PADDING, cursorY, effectiveAlpha);
                    }

                    int firstLineHeight = iconsEnabled ? ICON_SIZE : LINE_HEIGHT;
                    // Centers 9-pixel text within the first line's height: (16 - 9) / 2 = 3 with
                    // icons, and (10 - 9) / 2 = 0 without.
                    int firstLineY = cursorY + Math.max(0, (firstLineHeight - 9) / 2);
                    // An unwrapped row with a name draws the name in LIGHT_COLOR and ": value"
                    // after it in the value color. Wrapped rows and value-only rows draw every
                    // line in the value color, since a wrap can split the name from the value.
                    if (measuredRow.lines.size() == 1 && row.namePart != null) {
                        font.func_238421_b_(matrixStack, row.namePart, textX, firstLineY, withAlpha(LIGHT_COLOR, effectiveAlpha));
                        if (row.valuePart != null) {
                            font.func_238421_b_(matrixStack, ": " + row.valuePart, textX + font.func_78256_a(row.namePart), firstLineY, withAlpha(row.valueColor, effectiveAlpha));
                        }
                    } else {
                        for (int li = 0; li < measuredRow.lines.size(); li++) {
                            int lineY = li == 0 ? firstLineY : cursorY + firstLineHeight + (li - 1) * LINE_HEIGHT;
                            font.func_238421_b_(matrixStack, measuredRow.lines.get(li), textX, lineY, withAlpha(row.valueColor, effectiveAlpha));
                        }
                    }

                    cursorY += measuredRow.height;
                }

                // The separator sits 2 pixels below the last row, inside the 5-pixel gap the
                // height pass reserved.
                if (i < measuredSections.size() - 1) {
                    int separatorY = cursorY + 2;
                    AbstractGui.func_238467_a_(matrixStack, drawXLocal + PADDING, separatorY, drawXLocal + width - PADDING, separatorY + SEPARATOR_HEIGHT, separatorColor);
                    cursorY += 5;
                }
            }

            // Warning boxes are laid out in unscaled screen coordinates, starting 6 pixels below
            // the card's unscaled bottom, with 3 pixels between boxes.
            int warningYOffset = drawY + height + 6;
            int warningIndex = 0;
            // A box is 16 high with icons and 12 without, so boxes step down by 19 or 15 pixels.
            int warningBoxHeight = iconsEnabled ? ICON_SIZE : 12;
            int warningIconReserve = iconsEnabled ? ICON_COL_WIDTH : 0;
            int warningSpacing = warningBoxHeight + 3;

            for (Map.Entry<WarningType, WarningState> entry : ACTIVE_WARNINGS.entrySet()) {
                WarningState state = entry.getValue();
                if (state == null) {
                    continue;
                }

                int warningColor = entry.getKey().color;
                int warningTextWidth = font.func_78256_a(state.message);
                // Width is the text plus 16 for two 8-pixel insets plus the icon column, but never
                // wider than the screen less both margins.
                int warningWidth = Math.min(warningTextWidth + 16 + warningIconReserve, screenWidth - SAFE_MARGIN * 2);
                // Right positions align the box to the screen's right margin, not to the card;
                // left positions use the left margin.
                int warningX = position == HudPosition.TOP_RIGHT || position == HudPosition.BOTTOM_RIGHT ? Math.max(SAFE_MARGIN, screenWidth - warningWidth - SAFE_MARGIN) : SAFE_MARGIN;
                int warningY = warningYOffset + warningIndex * warningSpacing;

                // A box that would cross the bottom margin is pinned against it.
                if (warningY + warningBoxHeight > screenHeight - SAFE_MARGIN) {
                    warningY = screenHeight - SAFE_MARGIN - warningBoxHeight;
                }

                // Boxes follow the card's horizontal slide and fade-in offset.
                warningX = warningX + hudOffsetX;

                // The stack still carries the card's transform, so box coordinates are expressed
                // relative to drawX and drawY.
                int warningLocalX = warningX - drawX;
                int warningLocalY = warningY - drawY;

                AbstractGui.func_238467_a_(matrixStack, warningLocalX, warningLocalY, warningLocalX + warningWidth, warningLocalY + warningBoxHeight, cardBg);
                if (iconsEnabled) {
                    int iconY = warningLocalY + (warningBoxHeight - ICON_SIZE) / 2;
                    // The icon is inset 8 pixels and drawn at 0.8 of the effective alpha, like the
                    // backgrounds.
                    renderHudIcon(minecraft, matrixStack, entry.getKey().getIcon(), warningLocalX + 8, iconY, effectiveAlpha * 0.8F);
                }
                int warningTextY = warningLocalY + (warningBoxHeight - 9) / 2;
                font.func_238421_b_(matrixStack, state.message, warningLocalX + 8 + warningIconReserve, warningTextY, withAlpha(warningColor, effectiveAlpha * 0.8F));
                warningIndex++;
            }

            // Pops the push made before the card. Resetting the color and the blend leaves later
            // GUI drawing unaffected.
            matrixStack.func_227865_b_();
            RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.disableBlend();
        }

        /**
         * func_239390_c_ takes no MatrixStack, so the stack's current matrix is multiplied onto
         * the RenderSystem matrix around the call; this is what moves and scales icons with the
         * card. The tint is set for the draw and reset to opaque white afterwards.
         */
        private static void renderHudIcon(Minecraft minecraft, MatrixStack matrixStack, ItemStack stack, int x, int y, float alpha) {
            RenderSystem.color4f(1.0F, 1.0F, 1.0F, alpha);
            RenderSystem.pushMatrix();
            RenderSystem.multMatrix(matrixStack.func_227866_c_().func_227870_a_());
            minecraft.func_175599_af().func_239390_c_(stack, x, y);
            RenderSystem.popMatrix();
            RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        }

        /**
         * Replaces the top byte of baseColor with 255 * opacity, truncated and clamped to 0..255.
         * Example: opacity 0.8 gives 204, so 0xB0000000 becomes 0xCC000000.
         */
        private static int withAlpha(int baseColor, float opacity) {
            int alpha = MathHelper.func_76125_a((int) (255.0F * opacity), 0, 255);
            return (baseColor & 0x00FFFFFF) | (alpha << 24);
        }

        /**
         * Clamps again to the spec's bounds, so the transform only ever sees a scale between 0.5
         * and 1.5.
         */
        private static float getHudScale() {
            return MathHelper.func_76131_a(ClientConfig.HUD_SCALE.get().floatValue(), HUD_SCALE_MIN, HUD_SCALE_MAX);
        }

        private static float getHudOpacity() {
            return MathHelper.func_76131_a(ClientConfig.HUD_OPACITY.get().floatValue(), HUD_OPACITY_MIN, HUD_OPACITY_MAX);
        }

        private static void applyHudScaleTransform(MatrixStack matrixStack, HudPosition position, int originX, int originY, int width, int height, float scale) {
            if (Math.abs(scale - 1.0F) < 0.0001F) {
                matrixStack.func_227861_a_(originX, originY, 0.0D);
                return;
            }

            if (position.isRightAligned()) {
                matrixStack.func_227861_a_(originX + width, originY, 0.0D);
            } else if (position == HudPosition.BOTTOM_LEFT || position == HudPosition.BOTTOM_RIGHT) {
                matrixStack.func_227861_a_(originX, originY + height, 0.0D);
            } else {
                matrixStack.func_227861_a_(originX, originY, 0.0D);
            }

            matrixStack.func_227862_a_(scale, scale, 1.0F);
        }

        private static void updateHudAnimationState(boolean targetVisible) {
            updateHudTransition(targetVisible);
        }

        /**
         * Drives the show/hide slide. A change of target restarts the clock, even mid-slide, so
         * reversing direction starts the new slide from its beginning. While a slide runs the card
         * stays drawable; after 0.22 seconds the drawable flag takes the target's value and the
         * slide stops.
         */
        private static void updateHudTransition(boolean targetVisible) {
            if (HUD_TARGET_VISIBLE == targetVisible && !HUD_TRANSITION_ACTIVE) {
                return;
            }

            if (HUD_TARGET_VISIBLE != targetVisible) {
                HUD_TARGET_VISIBLE = targetVisible;
                HUD_TRANSITION_ACTIVE = true;
                HUD_TRANSITION_START_NS = System.nanoTime();
            }

            if (!HUD_TRANSITION_ACTIVE) {
                return;
            }

            float duration = HUD_TARGET_VISIBLE ? HUD_APPEAR_DURATION_SECONDS : HUD_DISAPPEAR_DURATION_SECONDS;
            // Elapsed nanoseconds become seconds, which are then clamped to 0..1 as a fraction of
            // the duration.
            float elapsedSeconds = (float) ((System.nanoTime() - HUD_TRANSITION_START_NS) / 1_000_000_000.0D);
            float progress = MathHelper.func_76131_a(elapsedSeconds / duration, 0.0F, 1.0F);
            if (progress >= 1.0F) {
                HUD_TRANSITION_ACTIVE = false;
                HUD_RENDER_VISIBLE = HUD_TARGET_VISIBLE;
                return;
            }

            HUD_RENDER_VISIBLE = true;
        }

        /**
         * Linear slide. When appearing, the offset falls from 24 to 0; when hiding, it rises from
         * 0 to 24, moving the card to the right. Example: 0.11 s into an appear gives progress 0.5
         * and an offset of 12 pixels.
         */
        private static float getHudOffsetX() {
            if (!HUD_TRANSITION_ACTIVE) {
                return 0.0F;
            }

            float duration = HUD_TARGET_VISIBLE ? HUD_APPEAR_DURATION_SECONDS : HUD_DISAPPEAR_DURATION_SECONDS;
            float elapsedSeconds = (float) ((System.nanoTime() - HUD_TRANSITION_START_NS) / 1_000_000_000.0D);
            float progress = MathHelper.func_76131_a(elapsedSeconds / duration, 0.0F, 1.0F);
            if (HUD_TARGET_VISIBLE) {
                return HUD_TRANSITION_DISTANCE * (1.0F - progress);
            }
            return HUD_TRANSITION_DISTANCE * progress;
        }

        /**
         * Computes 1 - (1 - p)^2, which starts fast and finishes slowly; p = 0.5 gives 0.75.
         */
        private static float easeOutQuad(float progress) {
            return 1.0F - (1.0F - progress) * (1.0F - progress);
        }

        /**
         * Extra rightward offset during the fade-in: 10 pixels times the eased remaining progress,
         * e.g. 2.5 pixels at progress 0.5. Once 0.25 seconds pass, it marks the fade complete and
         * clears the clock.
         */
        private static float getHudAppearOffsetX() {
            if (!HUD_RENDER_VISIBLE || GAMEPLAY_HUD_APPEAR_COMPLETED || GAMEPLAY_HUD_APPEAR_START_NS < 0L) {
                return 0.0F;
            }

            float elapsedSeconds = (float) ((System.nanoTime() - GAMEPLAY_HUD_APPEAR_START_NS) / 1_000_000_000.0D);
            float progress = MathHelper.func_76131_a(elapsedSeconds / GAMEPLAY_HUD_APPEAR_DURATION_SECONDS, 0.0F, 1.0F);
            if (progress >= 1.0F) {
                GAMEPLAY_HUD_APPEAR_COMPLETED = true;
                GAMEPLAY_HUD_APPEAR_START_NS = -1L;
                return 0.0F;
            }

            float easedProgress = easeOutQuad(progress);
            return GAMEPLAY_HUD_APPEAR_DISTANCE * (1.0F - easedProgress);
        }

        /**
         * Fade-in alpha from easeOutQuad over 0.25 seconds, e.g. 0.75 at 0.125 s. With no fade
         * clock running the alpha is 1, and that covers the whole hide slide, because hiding
         * clears the clock: a hiding card slides out without fading.
         */
        private static float getHudAlpha() {
            if (!HUD_RENDER_VISIBLE) {
                return 0.0F;
            }

            if (GAMEPLAY_HUD_APPEAR_COMPLETED || GAMEPLAY_HUD_APPEAR_START_NS < 0L) {
                return 1.0F;
            }

            float elapsedSeconds = (float) ((System.nanoTime() - GAMEPLAY_HUD_APPEAR_START_NS) / 1_000_000_000.0D);
            float progress = MathHelper.func_76131_a(elapsedSeconds / GAMEPLAY_HUD_APPEAR_DURATION_SECONDS, 0.0F, 1.0F);
            if (progress >= 1.0F) {
                GAMEPLAY_HUD_APPEAR_COMPLETED = true;
                GAMEPLAY_HUD_APPEAR_START_NS = -1L;
                return 1.0F;
            }

            float easedProgress = easeOutQuad(progress);
            return MathHelper.func_76131_a(easedProgress, 0.0F, 1.0F);
        }

        /**
         * Joins name and value as "name: value", and either part may be null. Both null gives "",
         * which wrapText turns into no lines, leaving a blank row of first-line height.
         */
        private static String combinedRowText(HudRow row) {
            if (row.namePart == null) {
                return row.valuePart == null ? "" : row.valuePart;
            }
            return row.valuePart == null ? row.namePart : row.namePart + ": " + row.valuePart;
        }

        /**
         * Greedy word wrap on single spaces: words are added while the candidate line fits within
         * maxWidth. A single word wider than maxWidth gets a line to itself and is not broken.
         * Text made only of spaces splits into no words, so the original text comes back as one
         * line.
         */
        private static List<String> wrapText(FontRenderer font, String text, int maxWidth) {
            List<String> lines = new ArrayList<>();
            if (text == null || text.isEmpty()) {
                return lines;
            }

            String[] words = text.split(" ");
            StringBuilder current = new StringBuilder();
            for (String word : words) {
                String candidate = current.length() == 0 ? word : current + " " + word;
                // Checking current.length() != 0 stops an oversized first word from emitting an
                // empty line before it.
                if (font.func_78256_a(candidate) > maxWidth && current.length() != 0) {
                    lines.add(current.toString());
                    current = new StringBuilder(word);
                } else {
                    current = new StringBuilder(candidate);
                }
            }
            if (current.length() > 0) {
                lines.add(current.toString());
            }
            return lines.isEmpty() ? Collections.singletonList(text) : lines;
        }

        /**
         * Builds one hand's section. With the durability option on, the first row is the item's
         * name plus remaining/maximum for damageable items, or the name alone otherwise. Info rows
         * follow when that option is on. An empty stack gives an empty section, which renderHud
         * drops.
         */
        private static HudSection buildHeldItemSection(PlayerEntity player, String titleKey, ItemStack held) {
            HudSection section = new HudSection(titleKey);
            if (held == null || held.func_190926_b()) {
                return section;
            }

            boolean nameShown = false;
            if (ClientConfig.SHOW_HELD_DURABILITY.get()) {
                String name = heldItemDisplayName(held);
                if (held.func_77984_f()) {
                    // Example: func_77958_k of 250 and func_77952_i of 200 give "50/250" in the
                    // WARNING color, since 50/250 = 0.2 falls within the 0.25 band.
                    int remaining = held.func_77958_k() - held.func_77952_i();
                    section.rows.add(new HudRow(held, name, remaining + "/" + held.func_77958_k(), durabilityColor(remaining, held.func_77958_k())));
                } else {
                    section.rows.add(new HudRow(held, name, null, SAFE));
                }
                nameShown = true;
            }

            if (ClientConfig.SHOW_HELD_ITEM_INFO.get()) {
                // When the durability row has already named the item, the info rows leave out
                // their own name row.
                section.rows.addAll(buildHeldItemInfoRows(held, !nameShown));
            }
            return section;
        }

        /**
         * Lists entries 3 down to 0 of field_70460_b, paired in that order with the
         * helmet-to-boots labels. Empty and undamageable entries are skipped.
         */
        private static HudSection buildArmorSection(PlayerEntity player) {
            HudSection section = new HudSection("survival_sense_hud.section.armor");
            int[] order = {3, 2, 1, 0};
            String[] keys = {
                    "survival_sense_hud.armor.helmet",
                    "survival_sense_hud.armor.chestplate",
                    "survival_sense_hud.armor.leggings",
                    "survival_sense_hud.armor.boots"
            };
            for (int index = 0; index < order.length; index++) {
                ItemStack armor = player.field_71071_by.field_70460_b.get(order[index]);
                if (!armor.func_190926_b() && armor.func_77984_f()) {
                    int remaining = armor.func_77958_k() - armor.func_77952_i();
                    section.rows.add(new HudRow(armor, tr(keys[index]), remaining + "/" + armor.func_77958_k(), durabilityColor(remaining, armor.func_77958_k())));
                }
            }
            return section;
        }

        /**
         * Color bands: 0 to 2 empty slots is DANGER, 3 to 6 is WARNING, and 7 or more is SAFE. The
         * DANGER band matches the LOW_SLOTS warning threshold.
         */
        private static HudSection buildInventorySection(PlayerEntity player) {
            HudSection section = new HudSection("survival_sense_hud.section.inventory");
            int emptySlots = countEmptySlots(player);
            int slotColor = emptySlots <= 2 ? DANGER : emptySlots <= 6 ? WARNING : SAFE;
            section.rows.add(new HudRow(new ItemStack(Items.field_221675_bZ), null, tr("survival_sense_hud.hud.free_slots", emptySlots), slotColor));
            return section;
        }

        /**
         * Returns rows for at most one kind of item, checked in order: food, then the three items
         * whose effects form the potion lines, then the item whose enchantments form the book
         * line. A name row is added only when no durability row named the item and the item is not
         * damageable. A kind with nothing to show adds nothing, and any other item gives an empty
         * list.
         */
        private static List<HudRow> buildHeldItemInfoRows(ItemStack held, boolean includeNameIfNoDurability) {
            List<HudRow> infoRows = new ArrayList<>();
            boolean showName = includeNameIfNoDurability && !held.func_77984_f();
            if (held.func_77973_b().func_219971_r()) {
                int hunger = 0;
                float saturation = 0.0F;
                // Any Throwable while reading the two food values is swallowed and both count as
                // zero, which suppresses the food rows.
                try {
                    hunger = held.func_77973_b().func_219967_s().func_221466_a();
                    saturation = held.func_77973_b().func_219967_s().func_221469_b();
                } catch (Throwable ignored) {
                    hunger = 0;
                    saturation = 0.0F;
                }
                if (hunger > 0 || saturation > 0.0F) {
                    if (showName) {
                        infoRows.add(new HudRow(held, heldItemDisplayName(held), null, SAFE));
                    }
                    // Example: values 4 and 0.3 give "Food: +4 hunger, +0.3 sat". The second value
                    // is pre-formatted to one decimal with Locale.ROOT, so the decimal point never
                    // becomes a comma.
                    infoRows.add(new HudRow(null, null, tr("survival_sense_hud.item.food", hunger, String.format(Locale.ROOT, "%.1f", saturation)), SAFE));
                }
                return infoRows;
            }

            if (held.func_77973_b() == Items.field_151068_bn || held.func_77973_b() == Items.field_185155_bH || held.func_77973_b() == Items.field_185156_bI) {
                List<EffectInstance> effects = PotionUtils.func_185189_a(held);
                if (!effects.isEmpty()) {
                    if (showName) {
                        infoRows.add(new HudRow(held, heldItemDisplayName(held), null, SAFE));
                    }
                    for (EffectInstance effect : effects) {
                        String name = vanillaTranslate(effect.func_76453_d());
                        // The level is the roman numeral of func_76458_c() plus one, so 0 shows as
                        // I. The duration goes through formatDuration.
                        String level = toRomanNumeral(effect.func_76458_c() + 1);
                        String duration = formatDuration(effect.func_76459_b());
                        // One row per effect, e.g. "Name II 1m 30s".
                        infoRows.add(new HudRow(null, null, tr("survival_sense_hud.item.potion", name, level, duration), SAFE));
                    }
                }
                return infoRows;
            }

            if (held.func_77973_b() == Items.field_151134_bR) {
                Map<Enchantment, Integer> enchantments = EnchantmentHelper.func_82781_a(held);
                if (!enchantments.isEmpty()) {
                    if (showName) {
                        infoRows.add(new HudRow(held, heldItemDisplayName(held), null, SAFE));
                    }
                    List<String> parts = new ArrayList<>();
                    for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
                        String enchantName = vanillaTranslate(entry.getKey().func_77320_a());
                        // Entries are joined as "Name 3, Other 1"; unlike the potion rows, the
                        // level here is a plain number.
                        parts.add(enchantName + " " + entry.getValue());
                    }
                    infoRows.add(new HudRow(null, null, tr("survival_sense_hud.item.enchanted_book", String.join(", ", parts)), SAFE));
                }
                return infoRows;
            }

            return infoRows;
        }

        /**
         * Divides by 20 and truncates. Example: 3600 gives 180 s, shown as "3m 0s", and 610 gives
         * "30s". Anything under 20, including zero or a negative value, shows "<1s".
         */
        private static String formatDuration(int durationTicks) {
            int totalSeconds = durationTicks / 20;
            if (totalSeconds <= 0) {
                return "<1s";
            }

            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            if (minutes > 0) {
                return minutes + "m " + seconds + "s";
            }
            return seconds + "s";
        }

        /**
         * Greedy conversion using symbols up to X: 14 becomes X then IV, giving "XIV". Zero and
         * negative numbers produce no symbols and fall back to the plain number.
         */
        private static String toRomanNumeral(int number) {
            int[] values = {10, 9, 5, 4, 1};
            String[] symbols = {"X", "IX", "V", "IV", "I"};
            StringBuilder result = new StringBuilder();

            int remaining = number;
            for (int i = 0; i < values.length && remaining > 0; i++) {
                while (remaining >= values[i]) {
                    result.append(symbols[i]);
                    remaining -= values[i];
                }
            }

            return result.length() == 0 ? String.valueOf(number) : result.toString();
        }

        /**
         * Stores a fresh state with a 1.5-second cooldown unless an unexpired one already exists.
         * While a condition holds tick after tick, the stored message is re-translated at most
         * every 1.5 seconds, so a language change reaches the box within that time.
         */
        private static void triggerWarning(WarningType type, String message) {
            long now = System.currentTimeMillis();
            WarningState existing = ACTIVE_WARNINGS.get(type);
            if (existing != null && now < existing.cooldownUntil) {
                return;
            }

            ACTIVE_WARNINGS.put(type, new WarningState(message, now + 1500L));
        }

        /**
         * Integer percentage of remaining durability, with an inclusive threshold of 10. Example:
         * a maximum of 250 with 27 left gives 2700 / 250 = 10, which is low, while 28 left gives
         * 11, which is not. The maximum > 0 test guards the division.
         */
        private static boolean isLowHeldItemDurability(PlayerEntity player) {
            ItemStack held = player.func_184614_ca();
            return !held.func_190926_b()
                    && held.func_77984_f()
                    && held.func_77958_k() > 0
                    && ((held.func_77958_k() - held.func_77952_i()) * 100 / held.func_77958_k()) <= 10;
        }

        /**
         * Same 10 percent rule applied to each entry of field_70460_b; the first low piece returns
         * true.
         */
        private static boolean isLowArmorDurability(PlayerEntity player) {
            for (ItemStack armor : player.field_71071_by.field_70460_b) {
                if (!armor.func_190926_b()
                        && armor.func_77984_f()
                        && armor.func_77958_k() > 0
                        && ((armor.func_77958_k() - armor.func_77952_i()) * 100 / armor.func_77958_k()) <= 10) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Float ratio bands: up to 0.1 is DANGER, up to 0.25 is WARNING, and above that SAFE.
         * Example: 20 of 100 gives 0.2, so WARNING.
         */
        private static int durabilityColor(int remaining, int maximum) {
            float ratio = (float) remaining / maximum;
            if (ratio <= 0.1F) {
                return DANGER;
            }
            if (ratio <= 0.25F) {
                return WARNING;
            }
            return SAFE;
        }

        /**
         * Counts empty entries of field_70462_a only; field_70460_b is not included.
         */
        private static int countEmptySlots(PlayerEntity player) {
            int empty = 0;
            for (ItemStack stack : player.field_71071_by.field_70462_a) {
                if (stack.func_190926_b()) {
                    empty++;
                }
            }
            return empty;
        }

        /**
         * One displayed warning: its translated text, and the millisecond time before which
         * triggerWarning will not replace it.
         */
        private static final class WarningState {
            private final String message;
            private final long cooldownUntil;

            private WarningState(String message, long cooldownUntil) {
                this.message = message;
                this.cooldownUntil = cooldownUntil;
            }
        }

        /**
         * Rows gathered before measuring; renderHud drops a section whose list stays empty.
         */
        private static final class HudSection {
            private final String titleKey;
            private final List<HudRow> rows = new ArrayList<>();

            private HudSection(String titleKey) {
                this.titleKey = titleKey;
            }
        }

        /**
         * icon may be null, in which case no icon is drawn but the column is still reserved when
         * icons are on. namePart and valuePart may each be null. valueColor colors the value and
         * every wrapped line.
         */
        private static final class HudRow {
            private final ItemStack icon;
            private final String namePart;
            private final String valuePart;
            private final int valueColor;

            private HudRow(ItemStack icon, String namePart, String valuePart, int valueColor) {
                this.icon = icon;
                this.namePart = namePart;
                this.valuePart = valuePart;
                this.valueColor = valueColor;
            }
        }

        /**
         * Measured form of a section: the same title key, with each row paired with its wrapped
         * lines and height.
         */
        private static final class MeasuredSection {
            private final String titleKey;
            private final List<MeasuredRow> rows;

            private MeasuredSection(String titleKey, List<MeasuredRow> rows) {
                this.titleKey = titleKey;
                this.rows = rows;
            }
        }

        /**
         * The measuring pass computes lines and height together, and the drawing pass relies on
         * height being the first line's height plus 10 for each extra line.
         */
        private static final class MeasuredRow {
            private final HudRow row;
            private final List<String> lines;
            private final int height;

            private MeasuredRow(HudRow row, List<String> lines, int height) {
                this.row = row;
                this.lines = lines;
                this.height = height;
            }
        }

        /**
         * Each warning carries its message key, text color and icon item. isEnabled reads the
         * warning's config flag, and isConditionMet tests the player. onClientTick walks values()
         * in declaration order.
         */
        private enum WarningType {
            LOW_DURABILITY("survival_sense_hud.warning.low_durability", DANGER, Items.field_221844_ef) {
                @Override
                public boolean isEnabled() {
                    return ClientConfig.WARN_LOW_DURABILITY.get();
                }

                @Override
                public boolean isConditionMet(PlayerEntity player) {
                    return isLowHeldItemDurability(player) || isLowArmorDurability(player);
                }
            },
            LOW_SLOTS("survival_sense_hud.warning.low_slots", WARNING, Items.field_221675_bZ) {
                @Override
                public boolean isEnabled() {
                    return ClientConfig.WARN_LOW_SLOTS.get();
                }

                @Override
                public boolean isConditionMet(PlayerEntity player) {
                    // Same threshold as the inventory row's DANGER band.
                    return countEmptySlots(player) <= 2;
                }
            },
            LOW_HEALTH("survival_sense_hud.warning.low_health", DANGER, Items.field_151153_ao) {
                @Override
                public boolean isEnabled() {
                    return ClientConfig.WARN_LOW_HEALTH.get();
                }

                @Override
                public boolean isConditionMet(PlayerEntity player) {
                    // Inclusive threshold of 8.0 on func_110143_aJ().
                    return player.func_110143_aJ() <= 8.0F;
                }
            },
            LOW_AIR("survival_sense_hud.warning.low_air", DANGER, Items.field_151131_as) {
                @Override
                public boolean isEnabled() {
                    return ClientConfig.WARN_LOW_AIR.get();
                }

                @Override
                public boolean isConditionMet(PlayerEntity player) {
                    // Requires both func_70090_H() and func_70086_ai() at or below 60.
                    return player.func_70090_H() && player.func_70086_ai() <= 60;
                }
            };

            private final String key;
            private final int color;
            private final Item icon;

            WarningType(final String key, final int color, final Item icon) {
                this.key = key;
                this.color = color;
                this.icon = icon;
            }

            public abstract boolean isEnabled();

            public abstract boolean isConditionMet(PlayerEntity player);

            /**
             * Translated on each call, so the stored text uses whatever HUD language is active at
             * the tick when triggerWarning stores it.
             */
            public String getMessage() {
                return tr(key);
            }

            /**
             * Returns a new ItemStack per call; one is made each time a warning icon is drawn.
             */
            public ItemStack getIcon() {
                return new ItemStack(icon);
            }
        }
    }

    /**
     * Settings screen showing a column of fifteen icon buttons, each changing one config value, or
     * a yes/no pair while confirmingReset is set. Each change writes the config and then calls
     * func_231158_b_ with the current size, which the screen relies on to rebuild the buttons with
     * fresh labels.
     */
    public static final class HudSettingsScreen extends Screen {
        private static final int BUTTON_WIDTH = 240;
        private static final int BUTTON_HEIGHT = 20;
        /**
         * Selects which button set func_231160_c_ builds; it starts false on every new screen.
         */
        private boolean confirmingReset = false;

        public HudSettingsScreen() {
            // The title text is translated once, at construction.
            super(new StringTextComponent(tr("survival_sense_hud.settings.title")));
        }

        @Override
        protected void func_231160_c_() {
            super.func_231160_c_();

            // Confirm mode adds two 100-wide buttons 10 pixels apart and 20 pixels below center:
            // the left one at width/2 - 105 and the right one at width/2 + 5. Both clear the flag
            // first, so the rebuild that follows shows the normal menu again.
            if (confirmingReset) {
                int confirmButtonWidth = 100;
                int confirmButtonHeight = BUTTON_HEIGHT;
                int confirmButtonGap = 10;
                int confirmY = this.field_230709_l_ / 2 + 20;
                this.func_230480_a_(new Button(
                        this.field_230708_k_ / 2 - confirmButtonWidth - confirmButtonGap / 2,
                        confirmY,
                        confirmButtonWidth,
                        confirmButtonHeight,
                        new StringTextComponent(tr("survival_sense_hud.ui.yes")),
                        button -> {
                            confirmingReset = false;
                            resetHudSettings();
                        }
                ));
                this.func_230480_a_(new Button(
                        this.field_230708_k_ / 2 + confirmButtonGap / 2,
                        confirmY,
                        confirmButtonWidth,
                        confirmButtonHeight,
                        new StringTextComponent(tr("survival_sense_hud.ui.no")),
                        button -> {
                            confirmingReset = false;
                            this.func_231158_b_(Minecraft.func_71410_x(), this.field_230708_k_, this.field_230709_l_);
                        }
                ));
                return;
            }

            int buttonWidth = BUTTON_WIDTH;
            // Measures seven sample labels, each plus 32 pixels; the widest sets the button width.
            int longestText = this.field_230712_o_.func_78256_a(tr("survival_sense_hud.settings.warning_low_air", tr("survival_sense_hud.ui.on"))) + 32;
            longestText = Math.max(longestText, this.field_230712_o_.func_78256_a(tr("survival_sense_hud.settings.held_item_info", tr("survival_sense_hud.ui.on"))) + 32);
            longestText = Math.max(longestText, this.field_230712_o_.func_78256_a(tr("survival_sense_hud.settings.show_icons", tr("survival_sense_hud.ui.on"))) + 32);
            longestText = Math.max(longestText, this.field_230712_o_.func_78256_a(tr("survival_sense_hud.settings.hud_position", tr("survival_sense_hud.position.bottom-right"))) + 32);
            longestText = Math.max(longestText, this.field_230712_o_.func_78256_a(tr("survival_sense_hud.settings.hud_scale", formatPercent(ClientConfig.HUD_SCALE.get()))) + 32);
            longestText = Math.max(longestText, this.field_230712_o_.func_78256_a(tr("survival_sense_hud.settings.hud_opacity", formatPercent(ClientConfig.HUD_OPACITY.get()))) + 32);
            longestText = Math.max(longestText, this.field_230712_o_.func_78256_a(tr("survival_sense_hud.settings.language", ClientConfig.HUD_LANGUAGE.get().getDisplayName())) + 32);
            // The width is at least 240 and otherwise at most the screen width minus 40; on narrow
            // screens the 240 floor wins. Example: a 300-wide screen and a widest label of 280
            // give min(280, 260) = 260.
            buttonWidth = Math.max(BUTTON_WIDTH, Math.min(longestText, this.field_230708_k_ - 40));
            int buttonX = this.field_230708_k_ / 2 - buttonWidth / 2;
            // Must equal the number of buttons added below, 15, for the height fit to come out
            // right.
            int buttonCount = 15;
            int buttonGap = 4;
            // Shrinks the buttons when the column won't fit; the full column needs 15 * 20 + 14 *
            // 4 = 356 pixels. Example: a screen height of 300 allows 260, so the height becomes
            // (260 - 56) / 15 = 13 (never under 10) and the gap drops to 2. The column is then 223
            // tall and starts at (300 - 223) / 2 = 38.
            int maxVerticalSpace = Math.max(BUTTON_HEIGHT * 6, this.field_230709_l_ - 40);
            int dynamicButtonHeight = BUTTON_HEIGHT;
            int requiredHeight = buttonCount * dynamicButtonHeight + (buttonCount - 1) * buttonGap;
            if (requiredHeight > maxVerticalSpace) {
                dynamicButtonHeight = Math.max(10, (maxVerticalSpace - (buttonCount - 1) * buttonGap) / buttonCount);
                if (dynamicButtonHeight < BUTTON_HEIGHT) {
                    buttonGap = 2;
                }
            }
            int totalMenuHeight = buttonCount * dynamicButtonHeight + (buttonCount - 1) * buttonGap;
            // The column never starts above y = 12.
            int y = Math.max(12, (this.field_230709_l_ - totalMenuHeight) / 2);

            // Each button shows its setting's state in its label and toggles or cycles one value
            // when pressed. y advances by the button height plus the gap before each following
            // button.
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(formatStatusKey("survival_sense_hud.settings.armor_durability", ClientConfig.SHOW_ARMOR_DURABILITY.get())),
                    new ItemStack(Items.field_151030_Z),
                    button -> toggle(ClientConfig.SHOW_ARMOR_DURABILITY)
            ));

            y += dynamicButtonHeight + buttonGap;
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(formatStatusKey("survival_sense_hud.settings.held_item_durability", ClientConfig.SHOW_HELD_DURABILITY.get())),
                    new ItemStack(Items.field_151040_l),
                    button -> toggle(ClientConfig.SHOW_HELD_DURABILITY)
            ));

            y += dynamicButtonHeight + buttonGap;
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(formatStatusKey("survival_sense_hud.settings.held_item_info", ClientConfig.SHOW_HELD_ITEM_INFO.get())),
                    new ItemStack(Items.field_151122_aG),
                    button -> toggle(ClientConfig.SHOW_HELD_ITEM_INFO)
            ));

            y += dynamicButtonHeight + buttonGap;
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(formatStatusKey("survival_sense_hud.settings.free_slots", ClientConfig.SHOW_FREE_SLOTS.get())),
                    new ItemStack(Items.field_221675_bZ),
                    button -> toggle(ClientConfig.SHOW_FREE_SLOTS)
            ));

            y += dynamicButtonHeight + buttonGap;
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(formatStatusKey("survival_sense_hud.settings.show_icons", ClientConfig.SHOW_HUD_ICONS.get())),
                    new ItemStack(Items.field_151160_bD),
                    button -> toggle(ClientConfig.SHOW_HUD_ICONS)
            ));

            y += dynamicButtonHeight + buttonGap;
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(formatStatusKey("survival_sense_hud.settings.warning_low_durability", ClientConfig.WARN_LOW_DURABILITY.get())),
                    new ItemStack(Items.field_221844_ef),
                    button -> toggle(ClientConfig.WARN_LOW_DURABILITY)
            ));

            y += dynamicButtonHeight + buttonGap;
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(formatStatusKey("survival_sense_hud.settings.warning_low_slots", ClientConfig.WARN_LOW_SLOTS.get())),
                    new ItemStack(Items.field_221675_bZ),
                    button -> toggle(ClientConfig.WARN_LOW_SLOTS)
            ));

            y += dynamicButtonHeight + buttonGap;
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(formatStatusKey("survival_sense_hud.settings.warning_low_health", ClientConfig.WARN_LOW_HEALTH.get())),
                    new ItemStack(Items.field_151153_ao),
                    button -> toggle(ClientConfig.WARN_LOW_HEALTH)
            ));

            y += dynamicButtonHeight + buttonGap;
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(formatStatusKey("survival_sense_hud.settings.warning_low_air", ClientConfig.WARN_LOW_AIR.get())),
                    new ItemStack(Items.field_151131_as),
                    button -> toggle(ClientConfig.WARN_LOW_AIR)
            ));

            y += dynamicButtonHeight + buttonGap;
            // The label key comes from the enum name: BOTTOM_RIGHT becomes
            // survival_sense_hud.position.bottom-right.
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(tr("survival_sense_hud.settings.hud_position", tr("survival_sense_hud.position." + ClientConfig.HUD_POSITION.get().name().toLowerCase(Locale.ROOT).replace('_', '-')))),
                    new ItemStack(Items.field_151111_aL),
                    button -> cyclePosition()
            ));

            y += dynamicButtonHeight + buttonGap;
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(tr("survival_sense_hud.settings.hud_scale", formatPercent(ClientConfig.HUD_SCALE.get()))),
                    new ItemStack(Items.field_221904_fj),
                    button -> cycleHudScale()
            ));

            y += dynamicButtonHeight + buttonGap;
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(tr("survival_sense_hud.settings.hud_opacity", formatPercent(ClientConfig.HUD_OPACITY.get()))),
                    new ItemStack(Items.field_221792_df),
                    button -> cycleHudOpacity()
            ));

            y += dynamicButtonHeight + buttonGap;
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(tr("survival_sense_hud.settings.language", ClientConfig.HUD_LANGUAGE.get().getDisplayName())),
                    new ItemStack(Items.field_151099_bA),
                    button -> cycleLanguage()
            ));

            y += dynamicButtonHeight + buttonGap;
            // Pressing reset only sets the flag and rebuilds; nothing changes until YES is
            // pressed.
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(tr("survival_sense_hud.ui.reset")),
                    new ItemStack(Items.field_151137_ax),
                    button -> {
                        confirmingReset = true;
                        this.func_231158_b_(Minecraft.func_71410_x(), this.field_230708_k_, this.field_230709_l_);
                    }
            ));

            y += dynamicButtonHeight + buttonGap;
            // Passes null to func_147108_a, the same call onKeyInput makes with a new instance of
            // this screen.
            this.func_230480_a_(new IconButton(
                    buttonX,
                    y,
                    buttonWidth,
                    dynamicButtonHeight,
                    new StringTextComponent(tr("survival_sense_hud.ui.close")),
                    new ItemStack(Items.field_221803_eL),
                    button -> Minecraft.func_71410_x().func_147108_a(null)
            ));
        }

        /**
         * Flips one boolean setting and rebuilds, so the label shows the new state.
         */
        private void toggle(ForgeConfigSpec.BooleanValue value) {
            value.set(!value.get());
            this.func_231158_b_(Minecraft.func_71410_x(), this.field_230708_k_, this.field_230709_l_);
        }

        /**
         * Writes the same defaults that the spec defines; both lists must be kept in step when a
         * setting is added.
         */
        private void resetHudSettings() {
            ClientConfig.SHOW_ARMOR_DURABILITY.set(true);
            ClientConfig.SHOW_HELD_DURABILITY.set(true);
            ClientConfig.SHOW_HELD_ITEM_INFO.set(true);
            ClientConfig.SHOW_FREE_SLOTS.set(true);
            ClientConfig.SHOW_HUD_ICONS.set(true);
            ClientConfig.WARN_LOW_DURABILITY.set(true);
            ClientConfig.WARN_LOW_SLOTS.set(true);
            ClientConfig.WARN_LOW_HEALTH.set(true);
            ClientConfig.WARN_LOW_AIR.set(true);
            ClientConfig.HUD_POSITION.set(HudPosition.TOP_RIGHT);
            ClientConfig.HUD_LANGUAGE.set(HudLanguage.AUTO);
            ClientConfig.HUD_SCALE.set(1.0D);
            ClientConfig.HUD_OPACITY.set(1.0D);
            this.func_231158_b_(Minecraft.func_71410_x(), this.field_230708_k_, this.field_230709_l_);
        }

        /**
         * Advances to the next constant in declaration order, wrapping from BOTTOM_RIGHT back to
         * TOP_LEFT.
         */
        private void cyclePosition() {
            HudPosition[] values = HudPosition.values();
            int index = ClientConfig.HUD_POSITION.get().ordinal();
            ClientConfig.HUD_POSITION.set(values[(index + 1) % values.length]);
            this.func_231158_b_(Minecraft.func_71410_x(), this.field_230708_k_, this.field_230709_l_);
        }

        /**
         * Cycles AUTO, ENGLISH, RUSSIAN, then back to AUTO. The rebuild re-translates every button
         * label into the new choice.
         */
        private void cycleLanguage() {
            HudLanguage[] values = HudLanguage.values();
            int index = ClientConfig.HUD_LANGUAGE.get().ordinal();
            ClientConfig.HUD_LANGUAGE.set(values[(index + 1) % values.length]);
            this.func_231158_b_(Minecraft.func_71410_x(), this.field_230708_k_, this.field_230709_l_);
        }

        /**
         * Steps by 0.05 and wraps past 1.5 to 0.5. Rounding to hundredths stops floating-point
         * drift: 1.45 + 0.05 becomes exactly 1.5, and 1.5 steps to 1.55, which wraps. A value off
         * the 0.05 grid, such as 0.73, stays off it and steps to 0.78.
         */
        private void cycleHudScale() {
            double value = ClientConfig.HUD_SCALE.get();
            double step = 0.05D;
            double next = Math.round((value + step) * 100.0D) / 100.0D;
            if (next > 1.5D) {
                next = 0.5D;
            }
            ClientConfig.HUD_SCALE.set(next);
            this.func_231158_b_(Minecraft.func_71410_x(), this.field_230708_k_, this.field_230709_l_);
        }

        /**
         * Same stepping for opacity, wrapping past 1.0 to 0.25: 1.0 becomes 0.25, and 0.25 becomes
         * 0.3.
         */
        private void cycleHudOpacity() {
            double value = ClientConfig.HUD_OPACITY.get();
            double step = 0.05D;
            double next = Math.round((value + step) * 100.0D) / 100.0D;
            if (next > 1.0D) {
                next = 0.25D;
            }
            ClientConfig.HUD_OPACITY.set(next);
            this.func_231158_b_(Minecraft.func_71410_x(), this.field_230708_k_, this.field_230709_l_);
        }

        /**
         * Rounds to a whole percent, so 0.75 gives "75%"; %% emits the literal percent sign.
         */
        private static String formatPercent(double value) {
            return String.format(Locale.ROOT, "%d%%", Math.round(value * 100.0D));
        }

        /**
         * Draws the background, then either the confirm question at mid-height minus 20 or the
         * title at y = 12, then the buttons through the superclass call.
         */
        @Override
        public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
            this.func_230446_a_(matrixStack);
            if (confirmingReset) {
                this.func_238471_a_(matrixStack, this.field_230712_o_, tr("survival_sense_hud.ui.reset_confirm"), this.field_230708_k_ / 2, this.field_230709_l_ / 2 - 20, 0xFFFFFFFF);
            } else {
                this.func_238471_a_(matrixStack, this.field_230712_o_, this.field_230704_d_.getString(), this.field_230708_k_ / 2, 12, 0xFFFFFFFF);
            }
            super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        }

        /**
         * Button drawn from field_230687_i_ in two halves, with an item icon at its left and the
         * label left-aligned after it.
         */
        private static final class IconButton extends Button {
            private static final int ICON_SIZE = 16;
            private static final int ICON_PADDING = 4;
            private static final int ICON_TEXT_GAP = 4;
            private final ItemStack icon;

            private IconButton(int x, int y, int width, int height, StringTextComponent title, ItemStack icon, Button.IPressable onPress) {
                super(x, y, width, height, title, onPress);
                this.icon = icon;
            }

            @Override
            public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
                Minecraft minecraft = Minecraft.func_71410_x();
                FontRenderer font = minecraft.field_71466_p;

                minecraft.func_110434_K().func_110577_a(field_230687_i_);
                RenderSystem.color4f(1.0F, 1.0F, 1.0F, this.field_230695_q_);
                // The texture row comes from func_230989_a_ of the hover state. Each state row is
                // 20 high, starting at v = 46.
                int textureY = this.func_230989_a_(this.func_230449_g_());
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                RenderSystem.enableDepthTest();
                this.func_238474_b_(matrixStack, this.field_230690_l_, this.field_230691_m_, 0, 46 + textureY * 20, this.field_230688_j_ / 2, this.field_230689_k_);
                // The right half starts at u = 200 - width/2, so it ends at u = 200. Example: a
                // 240-wide button uses u 0..120 for the left half and 80..200 for the right.
                this.func_238474_b_(matrixStack, this.field_230690_l_ + this.field_230688_j_ / 2, this.field_230691_m_, 200 - this.field_230688_j_ / 2, 46 + textureY * 20, this.field_230688_j_ / 2, this.field_230689_k_);

                int iconX = this.field_230690_l_ + ICON_PADDING;
                // The icon is 4 pixels in and centered vertically. A button shorter than 16 gives
                // a negative offset, so the icon extends past its edges; for example, height 13
                // gives -1.
                int iconY = this.field_230691_m_ + (this.field_230689_k_ - ICON_SIZE) / 2;
                minecraft.func_175599_af().func_239390_c_(icon, iconX, iconY);

                // The button's alpha, rounded up to a byte, becomes the top byte of the text
                // color.
                int textColor = this.getFGColor() | MathHelper.func_76123_f(this.field_230695_q_ * 255.0F) << 24;
                // Text starts after the padding, the icon and the gap: 4 + 16 + 4 = 24 pixels in.
                int textX = this.field_230690_l_ + ICON_PADDING + ICON_SIZE + ICON_TEXT_GAP;
                int textY = this.field_230691_m_ + (this.field_230689_k_ - 9) / 2;
                font.func_238421_b_(matrixStack, this.func_230458_i_().getString(), textX, textY, textColor);

                if (this.func_230449_g_()) {
                    this.func_230443_a_(matrixStack, mouseX, mouseY);
                }
            }
        }
    }
}
