package com.badlogic.gdx.math;

/** Stand-in for the rendering engine's maths helpers. */
public class MathUtils {
    public static final RandomXS128 random = new RandomXS128();

    public static float sin(float radians) {
        // Exact here; libGDX reads a lookup table, so its sine and cosine are approximate.
        return (float) Math.sin(radians);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    /** A random float in [0, 1). */
    public static float random() {
        return random.nextFloat();
    }

    public static boolean isEqual(float first, float second) {
        return Math.abs(first - second) <= 0.000001f;
    }

    /** The largest integer not above the value. */
    public static int floor(float value) {
        return (int) Math.floor(value);
    }
}
