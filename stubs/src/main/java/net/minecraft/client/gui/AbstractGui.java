// Stand-in for the game's class: prints each fill, blit and centred text, placed by the MatrixStack's pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public abstract class AbstractGui {
    /** fill */
    public static void func_238467_a_(MatrixStack matrixStack, int x1, int y1, int x2, int y2, int color) {
        System.out.println("fill " + matrixStack.func_227866_c_().func_227870_a_().map(x1, y1) + " "
                + matrixStack.func_227866_c_().func_227870_a_().map(x2, y2) + " " + FontRenderer.argb(color));
    }

    /** drawCenteredString */
    public static void func_238471_a_(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
        font.func_238421_b_(matrixStack, text, x - font.func_78256_a(text) / 2, y, color);
    }

    /** blit: a part of the bound texture, from (u, v). */
    public void func_238474_b_(MatrixStack matrixStack, int x, int y, int u, int v, int width, int height) {
        System.out.println("blit " + matrixStack.func_227866_c_().func_227870_a_().map(x, y) + " " + width + "x" + height
                + " from " + u + " " + v);
    }
}
