package j2;

/** Stand-in for the rendering engine's shared HSV scratch array. */
public final class a_2 {
    public static final float[] a = new float[3];
}
