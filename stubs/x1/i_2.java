package x1;

import y1.b_2;

/** Stand-in for the rendering engine's intersection tests. */
public final class i_2 {
    /** Intersects the ray with the plane; on a hit, stores the point in out and returns true. */
    public static boolean a(b_2 ray, l_2 plane, p_2 out) {
        float denominator = ray.direction.dot(plane.normal);
        float distance = ray.origin.dot(plane.normal);
        if (denominator == 0f) {
            if (distance != 0f) {
                return false;
            }
            out.h(ray.origin);
            return true;
        }
        float t = -distance / denominator;
        if (t < 0f) {
            return false;
        }
        out.h(ray.direction).f(t).a(ray.origin);
        return true;
    }
}
