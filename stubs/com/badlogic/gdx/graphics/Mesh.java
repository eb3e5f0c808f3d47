package com.badlogic.gdx.graphics;

import android.opengl.GLES20;

import geometry.VertexData;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;

import java.nio.FloatBuffer;
import java.util.Arrays;

/** Stand-in for the rendering engine's mesh, with no indices. */
public class Mesh implements Disposable {
    public final Vertices vertices = new Vertices();
    public final Indices indices = new Indices();
    private final VertexData layout;

    public Mesh(VertexAttribute... attributes) {
        layout = new VertexData(Arrays.asList(attributes));
    }

    public final class Vertices {
        private FloatBuffer buffer = VertexData.floats(0);

        public void setVertices(float[] vertices, int count) {
            buffer = VertexData.floats(count);
            buffer.put(vertices, 0, count);
        }

        /** The number of vertices. */
        public int getNumVertices() {
            return buffer.capacity() / layout.stride;
        }
    }

    public static final class Indices {
        /** The index capacity. */
        public int getNumMaxIndices() {
            return 0;
        }

        /** The number of indices. */
        public int getNumIndices() {
            return 0;
        }
    }

    /** Draws count vertices as the primitive type with the bound shader. */
    public void render(ShaderProgram shader, int primitiveType, int count) {
        layout.bind(shader.program, vertices.buffer);
        GLES20.glDrawArrays(primitiveType, 0, count);
    }

    /**
     * Empty here, unlike libGDX, whose dispose frees the mesh's vertex and index data.
     */
    @Override
    public void dispose() {
    }
}
