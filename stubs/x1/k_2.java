package x1;

/** Stand-in for the rendering engine's maths helpers. */
public class k_2 {
    public static final n a = new n();

    public static float e(float radians) {
        return (float) Math.sin(radians);
    }

    public static float a(float radians) {
        return (float) Math.cos(radians);
    }

    /** A random float in [0, 1). */
    public static float d() {
        return a.nextFloat();
    }

    public static boolean c(float first, float second) {
        return Math.abs(first - second) <= 0.000001f;
    }
}
