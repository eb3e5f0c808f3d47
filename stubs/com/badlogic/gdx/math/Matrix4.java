/*
 * Holds only a few of the engine's matrix operations; these follow the engine's formulas, except
 * for the way inv() works.
 */
package com.badlogic.gdx.math;


/** Stand-in for the rendering engine's 4x4 matrix, column-major in val. */
public class Matrix4 {
    /** Scratch quaternion for rotations. */
    public static final Quaternion quat = new Quaternion();

    public final float[] val = new float[16];

    public Matrix4() {
        idt();
    }

    /** Identity. */
    public Matrix4 idt() {
        java.util.Arrays.fill(val, 0f);
        val[0] = val[5] = val[10] = val[15] = 1f;
        return this;
    }

    public Matrix4 set(Matrix4 matrix) {
        System.arraycopy(matrix.val, 0, val, 0, 16);
        return this;
    }

    /** first = first × second. */
    public static void mul(float[] first, float[] second) {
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
    public static boolean inv(float[] matrix) {
        // Works in double with partial pivoting and reports a singular matrix only when a pivot is
        // exactly zero, whereas the engine's inv() returns false when the float determinant is
        // zero, so nearly singular input can give different results.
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
    public Matrix4 setToLookAt(Vector3 position, Vector3 target, Vector3 up) {
        Vector3 forward = new Vector3().set(target).add(new Vector3().set(position).scl(-1f)).nor();
        Vector3 side = new Vector3().set(forward).crs(up).nor();
        Vector3 upward = new Vector3().set(side).crs(forward);
        idt();
        val[0] = side.x;
        val[4] = side.y;
        val[8] = side.z;
        val[1] = upward.x;
        val[5] = upward.y;
        val[9] = upward.z;
        val[2] = -forward.x;
        val[6] = -forward.y;
        val[10] = -forward.z;
        val[12] = -side.dot(position);
        val[13] = -upward.dot(position);
        val[14] = forward.dot(position);
        return this;
    }

    /** An orthographic projection. */
    public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
        idt();
        val[0] = 2f / (right - left);
        val[5] = 2f / (top - bottom);
        val[10] = -2f / (far - near);
        val[12] = -(right + left) / (right - left);
        val[13] = -(top + bottom) / (top - bottom);
        val[14] = -(far + near) / (far - near);
        return this;
    }
}
