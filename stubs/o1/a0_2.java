package o1;

/** Stand-in for the rendering engine's texture region: a is the texture, b, c, d, e are u, v, u2, v2. */
public class a0_2 {
    public graphics.Texture a;
    public float b;
    public float c;
    public float d;
    public float e;
}
