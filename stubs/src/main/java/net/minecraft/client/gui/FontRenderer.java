// Stand-in for the game's class: 6 px a character, and each string it would draw printed with its place and ARGB colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public class FontRenderer {
    /** getStringWidth */
    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    /** drawString */
    public int func_238421_b_(MatrixStack matrixStack, String text, float x, float y, int color) {
        System.out.println("text " + matrixStack.func_227866_c_().func_227870_a_().map(x, y) + " " + argb(color) + " \"" + text + "\"");
        return (int) x + func_78256_a(text);
    }

    static String argb(int color) {
        return String.format("#%08X", color);
    }
}
