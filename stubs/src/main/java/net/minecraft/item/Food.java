// Stand-in for the game's class: what a food restores.
package net.minecraft.item;

public class Food {
    private final int hunger;
    private final float saturation;

    public Food(int hunger, float saturation) {
        this.hunger = hunger;
        this.saturation = saturation;
    }

    /** getHealing */
    public int func_221466_a() {
        return hunger;
    }

    /** getSaturation */
    public float func_221469_b() {
        return saturation;
    }
}
