package z1;

/** Stand-in for the rendering engine's frame clock: e is the time of the last frame in ms. */
public final class a_2 {
    public static long e;
}
