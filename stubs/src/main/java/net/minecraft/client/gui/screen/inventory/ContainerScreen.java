// Stand-in for the game's class: a screen over a container, such as the inventory.
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;

public class ContainerScreen extends Screen {
    public ContainerScreen(ITextComponent title) {
        super(title);
    }
}
