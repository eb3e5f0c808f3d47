package com.badlogic.gdx.math;

import x1.m_2;
import x1.p_2;

/** Stand-in for the rendering engine's 4x4 matrix, column-major in b. */
public class Matrix4 {
    /** Scratch quaternion for rotations. */
    public static final m_2 c = new m_2();

    public final float[] b = new float[16];

    public Matrix4() {
        a();
    }

    /** Identity. */
    public Matrix4 a() {
        java.util.Arrays.fill(b, 0f);
        b[0] = b[5] = b[10] = b[15] = 1f;
        return this;
    }

    public Matrix4 d(Matrix4 matrix) {
        System.arraycopy(matrix.b, 0, b, 0, 16);
        return this;
    }

    /** first = first × second. */
    public static void c(float[] first, float[] second) {
        float[] result = new float[16];
        for (int column = 0; column < 4; column++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0f;
                for (int k = 0; k < 4; k++) {
                    sum += first[k * 4 + row] * second[column * 4 + k];
                }
                result[column * 4 + row] = sum;
            }
        }
        System.arraycopy(result, 0, first, 0, 16);
    }

    /** Inverts in place by Gauss-Jordan elimination; returns false (leaving it unchanged) when singular. */
    public static boolean b(float[] matrix) {
        double[][] work = new double[4][8];
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                work[row][column] = matrix[column * 4 + row];
            }
            work[row][row + 4] = 1;
        }
        for (int column = 0; column < 4; column++) {
            int pivot = column;
            for (int row = column + 1; row < 4; row++) {
                if (Math.abs(work[row][column]) > Math.abs(work[pivot][column])) {
                    pivot = row;
                }
            }
            if (work[pivot][column] == 0) {
                return false;
            }
            double[] swap = work[pivot];
            work[pivot] = work[column];
            work[column] = swap;
            double scale = work[column][column];
            for (int k = 0; k < 8; k++) {
                work[column][k] /= scale;
            }
            for (int row = 0; row < 4; row++) {
                double factor = work[row][column];
                if (row != column && factor != 0) {
                    for (int k = 0; k < 8; k++) {
                        work[row][k] -= factor * work[column][k];
                    }
                }
            }
        }
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                matrix[column * 4 + row] = (float) work[row][column + 4];
            }
        }
        return true;
    }

    /** A view matrix looking from position at target. */
    public Matrix4 e(p_2 position, p_2 target, p_2 up) {
        p_2 forward = new p_2().h(target).a(new p_2().h(position).f(-1f)).nor();
        p_2 side = new p_2().h(forward).crs(up).nor();
        p_2 upward = new p_2().h(side).crs(forward);
        a();
        b[0] = side.b;
        b[4] = side.c;
        b[8] = side.d;
        b[1] = upward.b;
        b[5] = upward.c;
        b[9] = upward.d;
        b[2] = -forward.b;
        b[6] = -forward.c;
        b[10] = -forward.d;
        b[12] = -side.dot(position);
        b[13] = -upward.dot(position);
        b[14] = forward.dot(position);
        return this;
    }

    /** An orthographic projection. */
    public Matrix4 f(float left, float right, float bottom, float top, float near, float far) {
        a();
        b[0] = 2f / (right - left);
        b[5] = 2f / (top - bottom);
        b[10] = -2f / (far - near);
        b[12] = -(right + left) / (right - left);
        b[13] = -(top + bottom) / (top - bottom);
        b[14] = -(far + near) / (far - near);
        return this;
    }
}
