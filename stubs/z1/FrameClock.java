package z1;

/** Stand-in for the rendering engine's frame clock: the time of the last frame in ms. */
public final class FrameClock {
    public static long lastFrameTime;
}
