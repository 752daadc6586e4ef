// Stand-in for the game's class: the clamps and rounding that the mod calls.
package net.minecraft.util.math;

public final class MathHelper {
    private MathHelper() {
    }

    /** clamp for ints */
    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp for floats */
    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** ceil */
    public static int func_76123_f(float value) {
        return (int) Math.ceil(value);
    }
}
