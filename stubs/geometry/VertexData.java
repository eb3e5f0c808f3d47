package geometry;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.VertexAttribute;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.List;

/**
 * Stand-in for the rendering engine's vertex layout: the attributes, their offsets in floats, the
 * stride, and the offsets of the colour, first texture coordinates and highlight colour.
 */
public class VertexData {
    public final VertexAttribute[] attributes;
    public final int[] offsets;
    public final int stride;
    public int colorOffset;
    public int uvOffset;
    public int hiColorOffset;

    public VertexData(List<VertexAttribute> list) {
        attributes = list.toArray(new VertexAttribute[0]);
        offsets = new int[attributes.length];
        int offset = 0;
        for (int i = 0; i < attributes.length; i++) {
            offsets[i] = offset;
            String alias = attributes[i].alias;
            if (alias.equals("a_color")) {
                colorOffset = offset;
            } else if (alias.equals("a_texCoord0")) {
                uvOffset = offset;
            } else if (alias.equals("a_hiColor")) {
                hiColorOffset = offset;
            }
            offset += attributes[i].floats();
        }
        stride = offset;
    }

    /** Points the program's attributes at the vertices. */
    public void bind(int program, FloatBuffer vertices) {
        for (int i = 0; i < attributes.length; i++) {
            int location = GLES20.glGetAttribLocation(program, attributes[i].alias);
            if (location < 0) {
                continue;
            }
            boolean packed = attributes[i].usage == 4;
            GLES20.glEnableVertexAttribArray(location);
            vertices.position(offsets[i]);
            GLES20.glVertexAttribPointer(location, attributes[i].numComponents,
                    packed ? GLES20.GL_UNSIGNED_BYTE : GLES20.GL_FLOAT, packed, stride * 4, vertices);
        }
    }

    public static FloatBuffer floats(int count) {
        return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /** Two triangles per quad of four vertices. */
    public static ShortBuffer quadIndices(int quads) {
        ShortBuffer indices = ByteBuffer.allocateDirect(quads * 12).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int i = 0; i < quads; i++) {
            int first = i * 4;
            indices.put(new short[] {(short) first, (short) (first + 1), (short) (first + 2), (short) (first + 2),
                    (short) (first + 3), (short) first});
        }
        indices.flip();
        return indices;
    }
}
