package app.ember;

import com.badlogic.gdx.math.Vector3;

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
    public void c(Vector3 point) {
        float scale = a.z / (a.z - point.z);
        point.set(a.x + (point.x - a.x) * scale, a.y + (point.y - a.y) * scale, 0f);
    }
}
