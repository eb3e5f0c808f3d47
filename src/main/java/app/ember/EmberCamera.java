package app.ember;

/**
 * The scene camera: a perspective camera whose eye sits focalDistance above the tile plane z = 0.
 * blurScale sets how fast sparks blur away from that plane; screenCamera covers the plane.
 */
public final class EmberCamera extends n1.a_2 {
    public float fieldOfView;
    public float focalDistance;
    public float blurScale;
    public final n1.f_2 screenCamera = new n1.f_2();

    /** Moves the point along its line of sight onto the plane z = 0, where it covers the same pixels. */
    public void c(x1.p_2 point) {
        float scale = a.d / (a.d - point.d);
        point.g(a.b + (point.b - a.b) * scale, a.c + (point.c - a.c) * scale, 0f);
    }
}
