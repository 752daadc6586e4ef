// Stand-in for the game's class: only the translation and scale that the mod applies, in screen x and y.
package net.minecraft.util.math.vector;

public class Matrix4f {
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    private float offsetX;
    private float offsetY;

    public Matrix4f copy() {
        Matrix4f copy = new Matrix4f();
        copy.mul(this);
        return copy;
    }

    public void translate(float x, float y) {
        offsetX += scaleX * x;
        offsetY += scaleY * y;
    }

    public void scale(float x, float y) {
        scaleX *= x;
        scaleY *= y;
    }

    /** Applies the other matrix after this one's own translation and scale. */
    public void mul(Matrix4f other) {
        translate(other.offsetX, other.offsetY);
        scale(other.scaleX, other.scaleY);
    }

    /** The screen pixel that a point falls on, as "x y". */
    public String map(float x, float y) {
        return pixel(offsetX + scaleX * x) + " " + pixel(offsetY + scaleY * y);
    }

    private static int pixel(float value) {
        return (int) Math.floor(value + 0.001F);
    }
}
