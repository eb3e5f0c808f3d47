package com.badlogic.gdx.graphics.g2d;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

import geometry.VertexData;
import utils.ShaderBuilder;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Stand-in for the rendering engine's sprite batch. idx counts the floats waiting and
 * lastTexture is their texture. draw(region, x, y, width, height) draws, flush() flushes and
 * setupMatrices() passes the matrix to the shader; dispose() deletes the default shader.
 */
public class SpriteBatch implements Disposable {
    private static final int SIZE = 1000;

    public final ShaderProgram shader;
    public ShaderProgram customShader;
    public boolean drawing;
    public int idx;
    public Texture lastTexture;
    public final Matrix4 projectionMatrix = new Matrix4();
    public int blendSrcFunc = 770;
    public int blendDstFunc = 771;
    public int blendSrcFuncAlpha = 770;
    public int blendDstFuncAlpha = 771;
    public final Color color = new Color(1f, 1f, 1f, 1f);
    public float colorPacked = color.toFloatBits();

    private final VertexData layout;
    private final float[] vertices = new float[SIZE * 20];
    private final FloatBuffer buffer = VertexData.floats(vertices.length);
    private final ShortBuffer indices = VertexData.quadIndices(SIZE);

    public SpriteBatch() {
        ShaderBuilder builder = new ShaderBuilder();
        render.DefaultAttributes.addTo(builder);
        layout = new VertexData(builder.attributes);
        // Unlike libGDX's default shader, this one does not scale v_color.a by 255/254, so an
        // opaque colour, whose alpha byte toFloatBits stores as 254, reaches the fragment as
        // 254/255.
        shader = new ShaderProgram("attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\n"
                + "uniform mat4 u_projTrans;\nvarying vec4 v_color;\nvarying vec2 v_texCoord;\n"
                + "void main() {\n  v_color = a_color;\n  v_texCoord = a_texCoord0;\n  gl_Position = u_projTrans * a_position;\n}\n",
                "precision mediump float;\nvarying vec4 v_color;\nvarying vec2 v_texCoord;\nuniform sampler2D u_texture;\n"
                + "void main() {\n  gl_FragColor = v_color * texture2D(u_texture, v_texCoord);\n}\n");
    }

    private ShaderProgram shader() {
        return customShader == null ? shader : customShader;
    }

    public void flush() {
        if (idx == 0) {
            return;
        }
        lastTexture.bind(0);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFuncSeparate(blendSrcFunc, blendDstFunc, blendSrcFuncAlpha, blendDstFuncAlpha);
        buffer.clear();
        buffer.put(vertices, 0, idx);
        layout.bind(shader().program, buffer);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, idx / 20 * 6, GLES20.GL_UNSIGNED_SHORT, indices);
        idx = 0;
    }

    public void setupMatrices() {
        ShaderProgram shader = shader();
        // Only the projection is sent; libGDX sends the projection times the batch's transform
        // matrix.
        GLES20.glUniformMatrix4fv(shader.fetchUniformLocation("u_projTrans"), 1, false, projectionMatrix.val, 0);
        GLES20.glUniform1i(shader.fetchUniformLocation("u_texture"), 0);
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
        // No check that drawing is set, unlike libGDX, whose draw throws outside begin and end.
        if (region.texture != lastTexture || idx == vertices.length) {
            flush();
            lastTexture = region.texture;
        }
        float[] quad = {x, y, colorPacked, region.u, region.v2, x, y + height, colorPacked, region.u, region.v,
                x + width, y + height, colorPacked, region.u2, region.v, x + width, y, colorPacked, region.u2, region.v2};
        System.arraycopy(quad, 0, vertices, idx, 20);
        idx += 20;
    }

    @Override
    public void dispose() {
        shader.dispose();
    }
}
