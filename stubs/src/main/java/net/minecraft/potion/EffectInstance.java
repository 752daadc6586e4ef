// Stand-in for the game's class: an effect's translation key, amplifier and duration in ticks.
package net.minecraft.potion;

public class EffectInstance {
    private final String name;
    private final int amplifier;
    private final int duration;

    public EffectInstance(String name, int amplifier, int duration) {
        this.name = name;
        this.amplifier = amplifier;
        this.duration = duration;
    }

    /** getEffectName */
    public String func_76453_d() {
        return name;
    }

    /** getAmplifier */
    public int func_76458_c() {
        return amplifier;
    }

    /** getDuration */
    public int func_76459_b() {
        return duration;
    }
}
