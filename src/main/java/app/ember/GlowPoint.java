/*
 * Declares three shader attributes and writes one vertex per spark into the batch's float array.
 */
package app.ember;

import geometry.VertexData;
import com.badlogic.gdx.graphics.VertexAttribute;
import utils.ShaderBuilder;
import k2.BatchItem;

/** One spark as a point sprite: position, packed colour and size in world units. */
public final class GlowPoint extends BatchItem {
    public float x;
    public float y;
    /**
     * A packed colour held in one float and copied as it is.
     */
    public float color;
    public float size;

    @Override
    public void setupAttributes(ShaderBuilder builder) {
        builder.addAttribute(new VertexAttribute(1, 2, 0, "a_position"));
        builder.addAttribute(new VertexAttribute(4, 4, 0, "a_color"));
        builder.addAttribute(new VertexAttribute(32, 1, 0, "a_size"));
    }

    @Override
    public void fillVertices(float[] vertices, int offset, VertexData attribute, int stride) {
        // With colorOffset 2, the vertex reads x, y, color and size in floats 0 to 3. A single
        // vertex needs no stride.
        vertices[offset] = x;
        vertices[offset + 1] = y;
        vertices[offset + attribute.colorOffset] = color;
        // The size follows the colour.
        vertices[offset + attribute.colorOffset + 1] = size;
    }

    @Override
    public int vertexCount() {
        return 1;
    }
}
