// Stand-in for the game's class: a stack of poses that the draw calls map their points through.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix4f;

public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.push(new Entry(new Matrix4f()));
    }

    /** push */
    public void func_227860_a_() {
        stack.push(new Entry(stack.peek().matrix.copy()));
    }

    /** pop */
    public void func_227865_b_() {
        stack.pop();
    }

    /** translate */
    public void func_227861_a_(double x, double y, double z) {
        stack.peek().matrix.translate((float) x, (float) y);
    }

    /** scale */
    public void func_227862_a_(float x, float y, float z) {
        stack.peek().matrix.scale(x, y);
    }

    /** getLast */
    public Entry func_227866_c_() {
        return stack.peek();
    }

    public static final class Entry {
        private final Matrix4f matrix;

        Entry(Matrix4f matrix) {
            this.matrix = matrix;
        }

        /** getMatrix */
        public Matrix4f func_227870_a_() {
            return matrix;
        }
    }
}
