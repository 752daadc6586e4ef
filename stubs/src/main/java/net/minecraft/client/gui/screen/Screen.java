// Stand-in for the game's class: a titled screen that sizes itself, holds its buttons in order and draws them.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends AbstractGui {
    /** title */
    protected final ITextComponent field_230704_d_;
    /** width */
    public int field_230708_k_;
    /** height */
    public int field_230709_l_;
    /** font */
    protected FontRenderer field_230712_o_;
    public final List<Button> buttons = new ArrayList<>();

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    /** init with a size: clears the buttons and builds them again. */
    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        this.field_230712_o_ = minecraft.field_71466_p;
        buttons.clear();
        func_231160_c_();
    }

    /** init */
    protected void func_231160_c_() {
    }

    /** addButton */
    protected <T extends Button> T func_230480_a_(T button) {
        buttons.add(button);
        return button;
    }

    /** render */
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Button button : buttons) {
            button.func_230431_b_(matrixStack, mouseX, mouseY, partialTicks);
        }
    }

    /** renderBackground: the dimmed world is not drawn here. */
    public void func_230446_a_(MatrixStack matrixStack) {
    }
}
