package l1;

/** Stand-in for the rendering engine's graphics service: c, d are the view width and height, i the last frame's delta time in seconds. */
public class g_2 {
    public int c;
    public int d;
    public float i;
}
