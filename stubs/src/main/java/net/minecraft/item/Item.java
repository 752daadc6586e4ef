// Stand-in for the game's class: an item's translation key, maximum damage (damageable above 0) and food, if any.
package net.minecraft.item;

public class Item {
    final String translationKey;
    final int maxDamage;
    private final Food food;

    public Item(String translationKey, int maxDamage, Food food) {
        this.translationKey = translationKey;
        this.maxDamage = maxDamage;
        this.food = food;
    }

    /** isFood */
    public boolean func_219971_r() {
        return food != null;
    }

    /** getFood */
    public Food func_219967_s() {
        return food;
    }
}
