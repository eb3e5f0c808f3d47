package j2;

/** Stand-in for the rendering engine's shared HSV scratch array. */
public final class HsvScratch {
    public static final float[] hsv = new float[3];
}
