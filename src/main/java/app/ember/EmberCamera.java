/*
 * Carries lens values and a screen camera alongside the engine camera, and projectToTilePlane is
 * the only computation, reading nothing but the camera position.
 */
package app.ember;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * The scene camera: a perspective camera whose eye sits focalDistance above the tile plane z = 0.
 * blurScale sets how fast sparks blur away from that plane; screenCamera covers the plane.
 */
public final class EmberCamera extends Camera {
    public float fieldOfView;
    public float focalDistance;
    public float blurScale;
    public final OrthographicCamera screenCamera = new OrthographicCamera();

    /** Moves the point along its line of sight onto the plane z = 0, where it covers the same pixels. */
    public void projectToTilePlane(Vector3 point) {
        // The scale is the eye height over the height between eye and point. An eye at z 10 and a
        // point at z 5 give 2, so x 1 under an eye at x 0 becomes 2. A point level with the eye
        // gives a zero divisor.
        float scale = position.z / (position.z - point.z);
        point.set(position.x + (point.x - position.x) * scale, position.y + (point.y - position.y) * scale, 0f);
    }
}
