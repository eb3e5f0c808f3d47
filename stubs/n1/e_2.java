package n1;

import android.opengl.GLES20;

import geometry.VertexData;
import graphics.VertexAttribute;

import java.nio.FloatBuffer;
import java.util.Arrays;
import com.badlogic.gdx.utils.Disposable;

/** Stand-in for the rendering engine's mesh: a holds the vertices, b the indices (none here). */
public class e_2 implements Disposable {
    public final Vertices a = new Vertices();
    public final Indices b = new Indices();
    private final VertexData layout;

    public e_2(VertexAttribute... attributes) {
        layout = new VertexData(Arrays.asList(attributes));
    }

    public final class Vertices {
        private FloatBuffer buffer = VertexData.floats(0);

        public void setVertices(float[] vertices, int count) {
            buffer = VertexData.floats(count);
            buffer.put(vertices, 0, count);
        }

        /** The number of vertices. */
        public int g() {
            return buffer.capacity() / layout.stride;
        }
    }

    public static final class Indices {
        /** The index capacity. */
        public int d() {
            return 0;
        }

        /** The number of indices. */
        public int e() {
            return 0;
        }
    }

    /** Draws count vertices as the primitive type with the bound shader. */
    public void n(w1.j_2 shader, int primitiveType, int count) {
        layout.bind(shader.program, a.buffer);
        GLES20.glDrawArrays(primitiveType, 0, count);
    }

    @Override
    public void dispose() {
    }
}
