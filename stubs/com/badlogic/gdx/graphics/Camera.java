package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

/**
 * Stand-in for the rendering engine's camera. The owner fills the matrices.
 */
public class Camera {
    public final Vector3 position = new Vector3();
    public final Vector3 direction = new Vector3(0f, 0f, -1f);
    public final Vector3 up = new Vector3(0f, 1f, 0f);
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 view = new Matrix4();
    public final Matrix4 combined = new Matrix4();
    public final Matrix4 invProjectionView = new Matrix4();
    public float near = 1f;
    public float far = 100f;
    public float viewportWidth;
    public float viewportHeight;
    public final Frustum frustum = new Frustum();
    public final Vector3 tmpVec = new Vector3();
    private final Ray ray = new Ray();

    /** The view volume: the scene updates it from the inverse combined matrix and reads nothing of it. */
    public static final class Frustum {
        /**
         * Empty here, unlike libGDX, whose frustum recomputes its planes and corner points from
         * this matrix.
         */
        public void update(Matrix4 inverseCombined) {
        }
    }

    /** The ray through a screen point (pixels, y down), from the near plane to the far plane. */
    public Ray getPickRay(float screenX, float screenY) {
        float x = 2f * screenX / viewportWidth - 1f;
        float y = 1f - 2f * screenY / viewportHeight;
        ray.origin.set(x, y, -1f).prj(invProjectionView);
        ray.direction.set(x, y, 1f).prj(invProjectionView).add(new Vector3().set(ray.origin).scl(-1f)).nor();
        return ray;
    }
}
