package x1;

/** Stand-in for the rendering engine's quaternion: b, c, d, e are x, y, z, w. */
public class m_2 {
    public float b;
    public float c;
    public float d;
    public float e = 1f;
}
