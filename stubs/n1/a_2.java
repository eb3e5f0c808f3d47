package n1;

import com.badlogic.gdx.math.Matrix4;

import x1.p_2;
import y1.b_2;

/**
 * Stand-in for the rendering engine's camera. a, b, c are position, direction and up; d, e, f, g
 * the projection, view, combined and inverse combined matrices; h, i near and far; j, k the
 * viewport size; l the frustum; o a scratch vector. The owner fills the matrices.
 */
public class a_2 {
    public final p_2 a = new p_2();
    public final p_2 b = new p_2(0f, 0f, -1f);
    public final p_2 c = new p_2(0f, 1f, 0f);
    public final Matrix4 d = new Matrix4();
    public final Matrix4 e = new Matrix4();
    public final Matrix4 f = new Matrix4();
    public final Matrix4 g = new Matrix4();
    public float h = 1f;
    public float i = 100f;
    public float j;
    public float k;
    public final Frustum l = new Frustum();
    public final p_2 o = new p_2();
    private final b_2 ray = new b_2();

    /** The view volume: the scene updates it from the inverse combined matrix and reads nothing of it. */
    public static final class Frustum {
        public void a(Matrix4 inverseCombined) {
        }
    }

    /** The ray through a screen point (pixels, y down), from the near plane to the far plane. */
    public b_2 a(float screenX, float screenY) {
        float x = 2f * screenX / j - 1f;
        float y = 1f - 2f * screenY / k;
        ray.origin.g(x, y, -1f).prj(g);
        ray.direction.g(x, y, 1f).prj(g).a(new p_2().h(ray.origin).f(-1f)).nor();
        return ray;
    }
}
