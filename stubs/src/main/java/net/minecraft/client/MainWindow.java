// Stand-in for the game's class: the window's scaled size.
package net.minecraft.client;

public class MainWindow {
    private int scaledWidth = 427;
    private int scaledHeight = 240;

    public void setScaledSize(int width, int height) {
        scaledWidth = width;
        scaledHeight = height;
    }

    /** getScaledWidth */
    public int func_198107_o() {
        return scaledWidth;
    }

    /** getScaledHeight */
    public int func_198087_p() {
        return scaledHeight;
    }
}
