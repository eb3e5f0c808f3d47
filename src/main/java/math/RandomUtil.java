package math;

import com.badlogic.gdx.math.MathUtils;

/** The engine's maths helpers (MathUtils, whose random the walkers use) with the names the walkers give them. */
public class RandomUtil extends MathUtils {
    public static int floor(float value) {
        return (int) Math.floor(value);
    }

    public static float randomFloat() {
        return random();
    }
}
