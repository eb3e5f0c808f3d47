package x1;

/** Stand-in for the rendering engine's plane through the origin with the given normal. */
public class l_2 {
    public final p_2 normal = new p_2();

    public l_2(p_2 normal) {
        this.normal.h(normal).nor();
    }
}
