package x1;

import com.badlogic.gdx.math.Matrix4;

/** Stand-in for the rendering engine's 3D vector: b, c, d are x, y, z. */
public class p_2 {
    /** The z axis. */
    public static final p_2 e = new p_2(0f, 0f, 1f);
    /** Scratch matrix for rotations. */
    public static final Matrix4 f = new Matrix4();

    public float b;
    public float c;
    public float d;

    public p_2() {
    }

    public p_2(float x, float y, float z) {
        g(x, y, z);
    }

    public p_2 g(float x, float y, float z) {
        this.b = x;
        this.c = y;
        this.d = z;
        return this;
    }

    public p_2 h(p_2 v) {
        return g(v.b, v.c, v.d);
    }

    public p_2 a(p_2 v) {
        return g(b + v.b, c + v.c, d + v.d);
    }

    public p_2 f(float scale) {
        return g(b * scale, c * scale, d * scale);
    }

    /** Multiplies by the matrix and divides by w. */
    public p_2 prj(Matrix4 matrix) {
        float[] m = matrix.b;
        float w = 1f / (m[3] * b + m[7] * c + m[11] * d + m[15]);
        return g((m[0] * b + m[4] * c + m[8] * d + m[12]) * w, (m[1] * b + m[5] * c + m[9] * d + m[13]) * w,
                (m[2] * b + m[6] * c + m[10] * d + m[14]) * w);
    }

    public float dot(p_2 v) {
        return b * v.b + c * v.c + d * v.d;
    }

    public p_2 nor() {
        float length = (float) Math.sqrt(dot(this));
        return length == 0f ? this : f(1f / length);
    }

    public p_2 crs(p_2 v) {
        return g(c * v.d - d * v.c, d * v.b - b * v.d, b * v.c - c * v.b);
    }
}
