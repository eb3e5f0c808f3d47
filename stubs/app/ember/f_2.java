package app.ember;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Matrix4;

import geometry.VertexData;
import graphics.Texture;
import utils.ShaderBuilder;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import com.badlogic.gdx.utils.Disposable;

/**
 * Stand-in for the rendering engine's sprite batch. m is the default shader and n a custom one;
 * e is set while drawing; c counts the floats waiting; d is their texture; g the projection;
 * i, j, k, l the blend factors (colour source and destination, alpha source and destination);
 * p the colour and q it packed. m(region, x, y, width, height) draws, n() flushes and o() passes
 * the matrix to the shader; dispose() deletes the default shader.
 */
public class f_2 implements Disposable {
    private static final int SIZE = 1000;

    public final w1.j_2 m;
    public w1.j_2 n;
    public boolean e;
    public int c;
    public Texture d;
    public final Matrix4 g = new Matrix4();
    public int i = 770;
    public int j = 771;
    public int k = 770;
    public int l = 771;
    public final n1.b_2 p = new n1.b_2(1f, 1f, 1f, 1f);
    public float q = p.f();

    private final VertexData layout;
    private final float[] vertices = new float[SIZE * 20];
    private final FloatBuffer buffer = VertexData.floats(vertices.length);
    private final ShortBuffer indices = VertexData.quadIndices(SIZE);

    public f_2() {
        ShaderBuilder builder = new ShaderBuilder();
        render.DefaultAttributes.addTo(builder);
        layout = new VertexData(builder.attributes);
        m = new w1.j_2("attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\n"
                + "uniform mat4 u_projTrans;\nvarying vec4 v_color;\nvarying vec2 v_texCoord;\n"
                + "void main() {\n  v_color = a_color;\n  v_texCoord = a_texCoord0;\n  gl_Position = u_projTrans * a_position;\n}\n",
                "precision mediump float;\nvarying vec4 v_color;\nvarying vec2 v_texCoord;\nuniform sampler2D u_texture;\n"
                + "void main() {\n  gl_FragColor = v_color * texture2D(u_texture, v_texCoord);\n}\n");
    }

    private w1.j_2 shader() {
        return n == null ? m : n;
    }

    public void n() {
        if (c == 0) {
            return;
        }
        d.m(0);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFuncSeparate(i, j, k, l);
        buffer.clear();
        buffer.put(vertices, 0, c);
        layout.bind(shader().program, buffer);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, c / 20 * 6, GLES20.GL_UNSIGNED_SHORT, indices);
        c = 0;
    }

    public void o() {
        w1.j_2 shader = shader();
        GLES20.glUniformMatrix4fv(shader.q("u_projTrans"), 1, false, g.val, 0);
        GLES20.glUniform1i(shader.q("u_texture"), 0);
    }

    public void m(o1.a0_2 region, float x, float y, float width, float height) {
        if (region.a != d || c == vertices.length) {
            n();
            d = region.a;
        }
        float[] quad = {x, y, q, region.b, region.e, x, y + height, q, region.b, region.c,
                x + width, y + height, q, region.d, region.c, x + width, y, q, region.d, region.e};
        System.arraycopy(quad, 0, vertices, c, 20);
        c += 20;
    }

    @Override
    public void dispose() {
        m.dispose();
    }
}
