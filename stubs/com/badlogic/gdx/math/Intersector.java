package com.badlogic.gdx.math;

import com.badlogic.gdx.math.collision.Ray;

/** Stand-in for the rendering engine's intersection tests. */
public final class Intersector {
    /** Intersects the ray with the plane; on a hit, stores the point in out and returns true. */
    public static boolean intersectRayPlane(Ray ray, Plane plane, Vector3 out) {
        float denominator = ray.direction.dot(plane.normal);
        float distance = ray.origin.dot(plane.normal);
        if (denominator == 0f) {
            if (distance != 0f) {
                return false;
            }
            out.set(ray.origin);
            return true;
        }
        float t = -distance / denominator;
        if (t < 0f) {
            return false;
        }
        out.set(ray.direction).scl(t).add(ray.origin);
        return true;
    }
}
