package geometry;

/** Stand-in for the rendering engine's texture-coordinate rectangle. */
public class QuadBounds {
    public float u;
    public float v;
    public float u2;
    public float v2;
}
