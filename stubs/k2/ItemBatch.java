package k2;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

import geometry.VertexData;
import utils.ShaderBuilder;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import m2.BlendState;
import m2.RenderState;

/**
 * Stand-in for the rendering engine's batch of custom items (quads or points). item is a reusable
 * item that itemPending marks as waiting to be drawn.
 */
public class ItemBatch implements Disposable {
    public boolean drawing;
    public final Matrix4 projectionMatrix = new Matrix4();
    public final RenderState renderState = new RenderState();
    public final BatchItem item;
    public boolean itemPending;

    private final VertexData layout;
    private final int perItem;
    private final float[] vertices;
    private final FloatBuffer buffer;
    private final ShortBuffer indices;
    private ShaderProgram shader;
    private Texture texture;
    private int count;

    public ItemBatch(Class<? extends BatchItem> itemType, int capacity) {
        try {
            item = itemType.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(itemType.getName(), e);
        }
        ShaderBuilder builder = new ShaderBuilder();
        item.setupAttributes(builder);
        layout = new VertexData(builder.attributes);
        perItem = item.vertexCount();
        vertices = new float[capacity * perItem * layout.stride];
        buffer = VertexData.floats(vertices.length);
        indices = perItem == 4 ? VertexData.quadIndices(capacity) : null;
    }

    public void setShader(ShaderProgram shader) {
        if (drawing) {
            flush();
        }
        this.shader = shader;
        if (drawing) {
            shader.bind();
            setupMatrices();
        }
    }

    public void setupMatrices() {
        shader.checkManaged();
        GLES20.glUniformMatrix4fv(shader.fetchUniformLocation("u_projTrans"), 1, false, projectionMatrix.val, 0);
        GLES20.glUniform1i(shader.fetchUniformLocation("u_texture"), 0);
    }

    public void begin() {
        if (drawing) {
            throw new IllegalStateException("end must be called before begin.");
        }
        shader.bind();
        setupMatrices();
        drawing = true;
    }

    public void draw(BatchItem item) {
        Texture itemTexture = item.texture();
        if (itemTexture != texture || (count + 1) * perItem * layout.stride > vertices.length) {
            flush();
            texture = itemTexture;
        }
        item.fillVertices(vertices, count * perItem * layout.stride, layout, layout.stride);
        count++;
    }

    public void drawPendingItem() {
        itemPending = false;
        draw(item);
    }

    public void end() {
        if (itemPending) {
            drawPendingItem();
        }
        flush();
        drawing = false;
    }

    public void flush() {
        if (count == 0) {
            return;
        }
        if (texture != null) {
            texture.bind(0);
        }
        BlendState blend = renderState.blend;
        if (blend.blending) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFuncSeparate(blend.srcColor, blend.dstColor, blend.srcAlpha == -1 ? blend.srcColor : blend.srcAlpha, blend.dstAlpha == -1 ? blend.dstColor : blend.dstAlpha);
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
