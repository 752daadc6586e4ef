// Stand-in for the game's class: a key binding that counts its presses.
package net.minecraft.client.settings;

public class KeyBinding {
    public final int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public void press() {
        pressTime++;
    }

    /** isPressed: true once for each press. */
    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }
}
