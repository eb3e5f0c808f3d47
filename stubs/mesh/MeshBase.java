package mesh;

import geometry.QuadBounds;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import k2.BatchItem;

/**
 * Stand-in for the rendering engine's textured quad item: a width x height quad at
 * (translationX, translationY) showing regionRows from textures, in one packed colour. Without
 * fixedSize the size follows the first region in texels.
 */
public abstract class MeshBase extends BatchItem {
    public QuadBounds[] regionRows = {new QuadBounds()};
    public Texture[] textures = new Texture[1];
    public boolean fixedSize = true;
    public float width = 1f;
    public float height = 1f;
    public float packedColor = Color.WHITE.toFloatBits();
    public float translationX;
    public float translationY;
    public float hideScaleX = 1f;
    public float hideScaleY = 1f;

    /** Shows the region. */
    public void setRegion(TextureRegion region) {
        textures[0] = region.texture;
        QuadBounds bounds = regionRows[0];
        bounds.u = region.u;
        bounds.v = region.v;
        bounds.u2 = region.u2;
        bounds.v2 = region.v2;
    }

    @Override
    public int vertexCount() {
        return 4;
    }

    @Override
    public Texture texture() {
        return textures[0];
    }
}
