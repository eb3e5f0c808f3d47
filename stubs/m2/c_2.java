package m2;

/**
 * Stand-in for the rendering engine's blend state: c blending on; d, e the colour source and
 * destination factors; f, g the alpha ones (-1: as the colour ones).
 */
public class c_2 {
    public boolean c;
    public int d = 770;
    public int e = 771;
    public int f = -1;
    public int g = -1;
}
