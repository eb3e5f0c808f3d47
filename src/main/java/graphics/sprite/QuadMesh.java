/*
 * Owns a mesh holding one quad whose corners span -1 to 1 in x and y, plus blend-factor settings
 * with blending off by default; dispose releases the mesh.
 */
package graphics.sprite;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.utils.Disposable;

public final class QuadMesh implements Disposable {
    public final Mesh vertices;
    public boolean blendingEnabled;

    public int srcColorBlend;
    public int dstAlphaBlend;
    public int dstColorBlend;
    public int srcAlphaBlend;

    public static final float[] QUAD_VERTICES = new float[] {
        -1.0f, -1.0f, 0.0f,
        1.0f, -1.0f, 0.0f,
        1.0f, 1.0f, 0.0f,
        -1.0f, 1.0f, 0.0f
    };

    public QuadMesh() {
        this.blendingEnabled = false;
        // Both color and alpha default to ordinary alpha blending: the source is weighted by its
        // alpha and the destination by one minus that alpha.
        this.srcColorBlend = GLES20.GL_SRC_ALPHA;
        this.dstColorBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        this.srcAlphaBlend = GLES20.GL_SRC_ALPHA;
        this.dstAlphaBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA;

        // Each vertex has three floats, so the 12 values make four vertices, counter-clockwise
        // from the bottom-left corner at z 0.
        this.vertices = new Mesh(new VertexAttribute(1, 3, 0, "a_position")); {
            this.vertices.vertices.setVertices(QUAD_VERTICES, 12);
        }
    }

    @Override
    public void dispose() {
        vertices.dispose();
    }
}
