package j2;

import com.badlogic.gdx.math.Vector3;

/** Stand-in for the rendering engine's vector rotation helper. */
public final class VectorRotation {
    /** Rotates the vector about the z axis by the angle in radians. */
    public static void rotateAboutZ(Vector3 vector, float radians) {
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        vector.set(vector.x * cos - vector.y * sin, vector.x * sin + vector.y * cos, vector.z);
    }
}
