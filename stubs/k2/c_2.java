package k2;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Matrix4;

import geometry.VertexData;
import utils.ShaderBuilder;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Stand-in for the rendering engine's batch of custom items (quads or points). q is set while
 * drawing; s is the projection; v the render state; a is a reusable item that b marks as pending.
 * s(shader) sets the shader, n() begins, o(item) draws, p() draws the pending item, r() flushes,
 * q() ends and m() passes the matrix to the shader.
 */
public class c_2 implements Disposable {
    public boolean q;
    public final Matrix4 s = new Matrix4();
    public final m2.d_2 v = new m2.d_2();
    public final b_2 a;
    public boolean b;

    private final VertexData layout;
    private final int perItem;
    private final float[] vertices;
    private final FloatBuffer buffer;
    private final ShortBuffer indices;
    private ShaderProgram shader;
    private Texture texture;
    private int count;

    public c_2(Class<? extends b_2> itemType, int capacity) {
        try {
            a = itemType.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(itemType.getName(), e);
        }
        ShaderBuilder builder = new ShaderBuilder();
        a.setupAttributes(builder);
        layout = new VertexData(builder.attributes);
        perItem = a.vertexCount();
        vertices = new float[capacity * perItem * layout.stride];
        buffer = VertexData.floats(vertices.length);
        indices = perItem == 4 ? VertexData.quadIndices(capacity) : null;
    }

    public void s(ShaderProgram shader) {
        if (q) {
            r();
        }
        this.shader = shader;
        if (q) {
            shader.bind();
            m();
        }
    }

    public void m() {
        shader.checkManaged();
        GLES20.glUniformMatrix4fv(shader.fetchUniformLocation("u_projTrans"), 1, false, s.val, 0);
        GLES20.glUniform1i(shader.fetchUniformLocation("u_texture"), 0);
    }

    public void n() {
        if (q) {
            throw new IllegalStateException("end must be called before begin.");
        }
        shader.bind();
        m();
        q = true;
    }

    public void o(b_2 item) {
        Texture itemTexture = item.texture();
        if (itemTexture != texture || (count + 1) * perItem * layout.stride > vertices.length) {
            r();
            texture = itemTexture;
        }
        item.fillVertices(vertices, count * perItem * layout.stride, layout, layout.stride);
        count++;
    }

    public void p() {
        b = false;
        o(a);
    }

    public void q() {
        if (b) {
            p();
        }
        r();
        q = false;
    }

    public void r() {
        if (count == 0) {
            return;
        }
        if (texture != null) {
            texture.bind(0);
        }
        m2.c_2 blend = v.b;
        if (blend.c) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFuncSeparate(blend.d, blend.e, blend.f == -1 ? blend.d : blend.f, blend.g == -1 ? blend.e : blend.g);
        } else {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
        buffer.clear();
        buffer.put(vertices, 0, count * perItem * layout.stride);
        layout.bind(shader.program, buffer);
        if (indices != null) {
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, count * 6, GLES20.GL_UNSIGNED_SHORT, indices);
        } else {
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, count);
        }
        count = 0;
    }

    /** Holds no GL objects of its own. */
    @Override
    public void dispose() {
    }
}
