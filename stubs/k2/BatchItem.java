package k2;

import geometry.VertexData;
import utils.ShaderBuilder;
import com.badlogic.gdx.graphics.Texture;

/** Stand-in for the rendering engine's batch item: it names its attributes and writes its vertices. */
public abstract class BatchItem {
    public abstract void setupAttributes(ShaderBuilder builder);

    /** Writes the item's vertices from offset; stride is the floats per vertex. */
    public abstract void fillVertices(float[] vertices, int offset, VertexData attribute, int stride);

    /** Vertices per item: 4 make a quad, 1 a point. */
    public abstract int vertexCount();

    /** The texture to bind for the item, or null to keep the bound one. */
    public Texture texture() {
        return null;
    }

    public void reset() {
    }

    /** Resets the item. */
    public final void resetForReuse() {
        reset();
    }
}
