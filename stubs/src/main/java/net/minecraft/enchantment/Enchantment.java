// Stand-in for the game's class: an enchantment, known by its translation key.
package net.minecraft.enchantment;

public class Enchantment {
    private final String name;

    public Enchantment(String name) {
        this.name = name;
    }

    /** getName: the translation key. */
    public String func_77320_a() {
        return name;
    }
}
