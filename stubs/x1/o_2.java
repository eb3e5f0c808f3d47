package x1;

/** Stand-in for the rendering engine's 2D vector: b, c are x, y. */
public class o_2 {
    public float b;
    public float c;
}
