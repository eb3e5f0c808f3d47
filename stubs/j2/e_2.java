package j2;

import x1.p_2;

/** Stand-in for the rendering engine's vector rotation helper. */
public final class e_2 {
    /** Kept for callers that read it; always 0. */
    public static int a;

    /** Rotates the vector about the z axis by the angle in radians. */
    public static void a(p_2 vector, float radians) {
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        vector.g(vector.b * cos - vector.c * sin, vector.b * sin + vector.c * cos, vector.d);
    }
}
