// Stand-in for the game's class: a key's text in the game's current language, formatted with the arguments.
package net.minecraft.client.resources;

import net.minecraft.client.Minecraft;

public final class I18n {
    private I18n() {
    }

    /** format */
    public static String func_135052_a(String key, Object... args) {
        return String.format(Minecraft.func_71410_x().func_135016_M().getTexts().func_230503_a_(key), args);
    }
}
