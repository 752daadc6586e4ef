// Stand-in for the game's class: reads a stack's effects.
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public final class PotionUtils {
    private PotionUtils() {
    }

    /** getEffectsFromStack */
    public static List<EffectInstance> func_185189_a(ItemStack stack) {
        return new ArrayList<>(stack.effects);
    }
}
