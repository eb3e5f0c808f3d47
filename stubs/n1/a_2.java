package n1;

import com.badlogic.gdx.math.Matrix4;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

/**
 * Stand-in for the rendering engine's camera. a, b, c are position, direction and up; d, e, f, g
 * the projection, view, combined and inverse combined matrices; h, i near and far; j, k the
 * viewport size; l the frustum; o a scratch vector. The owner fills the matrices.
 */
public class a_2 {
    public final Vector3 a = new Vector3();
    public final Vector3 b = new Vector3(0f, 0f, -1f);
    public final Vector3 c = new Vector3(0f, 1f, 0f);
    public final Matrix4 d = new Matrix4();
    public final Matrix4 e = new Matrix4();
    public final Matrix4 f = new Matrix4();
    public final Matrix4 g = new Matrix4();
    public float h = 1f;
    public float i = 100f;
    public float j;
    public float k;
    public final Frustum l = new Frustum();
    public final Vector3 o = new Vector3();
    private final Ray ray = new Ray();

    /** The view volume: the scene updates it from the inverse combined matrix and reads nothing of it. */
    public static final class Frustum {
        public void a(Matrix4 inverseCombined) {
        }
    }

    /** The ray through a screen point (pixels, y down), from the near plane to the far plane. */
    public Ray a(float screenX, float screenY) {
        float x = 2f * screenX / j - 1f;
        float y = 1f - 2f * screenY / k;
        ray.origin.set(x, y, -1f).prj(g);
        ray.direction.set(x, y, 1f).prj(g).add(new Vector3().set(ray.origin).scl(-1f)).nor();
        return ray;
    }
}
