/*
 * Keeps only a few of libGDX's Vector3 operations; each one, as there, changes this vector and
 * returns it.
 */
package com.badlogic.gdx.math;

/** Stand-in for the rendering engine's 3D vector. */
public class Vector3 {
    /** The z axis. */
    public static final Vector3 Z = new Vector3(0f, 0f, 1f);
    /** Scratch matrix for rotations. */
    public static final Matrix4 tmpMat = new Matrix4();

    public float x;
    public float y;
    public float z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 set(Vector3 v) {
        return set(v.x, v.y, v.z);
    }

    public Vector3 add(Vector3 v) {
        return set(x + v.x, y + v.y, z + v.z);
    }

    public Vector3 scl(float scale) {
        return set(x * scale, y * scale, z * scale);
    }

    /** Multiplies by the matrix and divides by w. */
    public Vector3 prj(Matrix4 matrix) {
        float[] m = matrix.val;
        float w = 1f / (m[3] * x + m[7] * y + m[11] * z + m[15]);
        return set((m[0] * x + m[4] * y + m[8] * z + m[12]) * w, (m[1] * x + m[5] * y + m[9] * z + m[13]) * w,
                (m[2] * x + m[6] * y + m[10] * z + m[14]) * w);
    }

    public float dot(Vector3 v) {
        return x * v.x + y * v.y + z * v.z;
    }

    public Vector3 nor() {
        float length = (float) Math.sqrt(dot(this));
        return length == 0f ? this : scl(1f / length);
    }

    public Vector3 crs(Vector3 v) {
        return set(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
    }
}
