// Stand-in for the game's class: whether the GUI is hidden, and the key bindings the client knows.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

public class GameSettings {
    /** hideGUI */
    public boolean field_74319_N;
    public final List<KeyBinding> keyBindings = new ArrayList<>();
}
