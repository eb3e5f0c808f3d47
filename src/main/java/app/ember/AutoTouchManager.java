package app.ember;

import java.util.Random;

/**
 * Simulated touches: EmberGame launches the pointers in turn from a screen zone, moves them and
 * places each one's walker under it. active is set while the user touches the screen, which picks
 * the touching launch frequency over the idle one.
 */
public final class AutoTouchManager {
    public float spreadX;
    public float spreadY;
    public float cooldown;
    public final Pointer[] pointers = new Pointer[5];
    public final Random random = new Random();
    public boolean active;
    public int index;
    public int corner;
    public final x1.l_2 plane = new x1.l_2(x1.p_2.e);
    public final x1.p_2 hitPoint = new x1.p_2();

    public AutoTouchManager(TileLayer tiles, ParticleLayer sparks) {
        for (int i = 0; i < pointers.length; i++) {
            pointers[i] = new Pointer(tiles);
        }
    }

    /** A looping walker that moves in screen pixels for life seconds. */
    public static final class Pointer extends Walker {
        public float life;
        public final x1.o_2 position = new x1.o_2();
        public final x1.o_2 velocity = new x1.o_2();

        public Pointer(TileLayer layer) {
            super(layer, true);
        }

        public void activate() {
            reset();
        }

        public void moveTo(x1.p_2 point) {
            setCell(point);
        }
    }
}
