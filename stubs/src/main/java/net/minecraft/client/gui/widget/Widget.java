// Stand-in for the game's class: a widget's place, size, message and alpha; no mouse hovers over it here.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends AbstractGui {
    /** WIDGETS_LOCATION */
    public static final ResourceLocation field_230687_i_ = new ResourceLocation("textures/gui/widgets.png");
    /** width */
    public int field_230688_j_;
    /** height */
    public int field_230689_k_;
    /** x */
    public int field_230690_l_;
    /** y */
    public int field_230691_m_;
    /** alpha */
    protected float field_230695_q_ = 1.0F;
    private final ITextComponent message;

    protected Widget(int x, int y, int width, int height, ITextComponent message) {
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
        this.field_230688_j_ = width;
        this.field_230689_k_ = height;
        this.message = message;
    }

    /** getMessage */
    public ITextComponent func_230458_i_() {
        return message;
    }

    /** isHovered */
    public boolean func_230449_g_() {
        return false;
    }

    /** getYImage: the texture row, 1 for an active widget and 2 for a hovered one. */
    protected int func_230989_a_(boolean hovered) {
        return hovered ? 2 : 1;
    }

    public int getFGColor() {
        return 0xFFFFFF;
    }

    /** renderButton: the texture, then the message centred. */
    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        func_238474_b_(matrixStack, field_230690_l_, field_230691_m_, 0, 46 + func_230989_a_(func_230449_g_()) * 20, field_230688_j_, field_230689_k_);
        func_238471_a_(matrixStack, Minecraft.func_71410_x().field_71466_p, message.getString(),
                field_230690_l_ + field_230688_j_ / 2, field_230691_m_ + (field_230689_k_ - 8) / 2, getFGColor() | 0xFF000000);
    }

    /** renderToolTip: a plain widget has none. */
    public void func_230443_a_(MatrixStack matrixStack, int mouseX, int mouseY) {
    }
}
