/*
 * Five pointers are built up front, each a walker on the given tile layer, and they are kept for
 * the manager's whole life. Each pointer carries its own screen position, velocity and remaining
 * life. activate restarts a pointer through the walker's reset, and moveTo passes a point on to
 * setCell. The other public fields are launch state that callers read and write directly: the
 * spread, cooldown, index and corner, the random source, and a plane and hit point.
 */
package app.ember;

import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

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
    public final Plane plane = new Plane(Vector3.Z);
    public final Vector3 hitPoint = new Vector3();

    public AutoTouchManager(TileLayer tiles, ParticleLayer sparks) {
        for (int i = 0; i < pointers.length; i++) {
            pointers[i] = new Pointer(tiles);
        }
    }

    /** A looping walker that moves in screen pixels for life seconds. */
    public static final class Pointer extends Walker {
        public float life;
        public final Vector2 position = new Vector2();
        public final Vector2 velocity = new Vector2();

        public Pointer(TileLayer layer) {
            super(layer, true);
        }

        public void activate() {
            reset();
        }

        public void moveTo(Vector3 point) {
            setCell(point);
        }
    }
}
