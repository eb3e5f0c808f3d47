package math;

/** The engine's maths helpers (x1.k_2) under the names the walkers use. */
public class RandomUtil extends x1.k_2 {
    public static final x1.n random = a;

    public static int floor(float value) {
        return (int) Math.floor(value);
    }

    public static float randomFloat() {
        return d();
    }
}
