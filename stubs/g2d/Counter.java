package g2d;

/** Stand-in for the rendering engine's network module; the scene uses none. */
public class Counter {
    public Counter(int unused) {
    }
}
