// Stand-in for the game's class: keeps the tint's alpha and the matrix that item drawing uses; the rest draws nothing.
package com.mojang.blaze3d.systems;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix4f;

public final class RenderSystem {
    private static final Deque<Matrix4f> MATRICES = new ArrayDeque<>();
    private static Matrix4f matrix = new Matrix4f();
    private static float alpha = 1.0F;

    private RenderSystem() {
    }

    /**
     * Keeps only alpha; the game's RenderSystem passes all four components to the OpenGL colour.
     */
    public static void color4f(float red, float green, float blue, float alpha) {
        RenderSystem.alpha = alpha;
    }

    public static float getAlpha() {
        return alpha;
    }

    public static Matrix4f getMatrix() {
        return matrix;
    }

    public static void pushMatrix() {
        MATRICES.push(matrix);
        matrix = matrix.copy();
    }

    public static void popMatrix() {
        matrix = MATRICES.pop();
    }

    public static void multMatrix(Matrix4f other) {
        matrix.mul(other);
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }
}
