// Stand-in for the game's interface: a text.
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();
}
