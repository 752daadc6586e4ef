// Stand-in for the game's class: prints each item it would draw, placed by RenderSystem's matrix, with the tint's alpha.
package net.minecraft.client.renderer;

import java.util.Locale;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.item.ItemStack;

public class ItemRenderer {
    /** renderItemIntoGUI */
    public void func_239390_c_(ItemStack stack, int x, int y) {
        System.out.println(String.format(Locale.ROOT, "item %s %s alpha %.2f",
                stack.func_77977_a(), RenderSystem.getMatrix().map(x, y), RenderSystem.getAlpha()));
    }
}
