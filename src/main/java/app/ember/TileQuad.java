/*
 * Turns one quad's state into four vertices for the item batch, written stride floats apart
 * starting at offset. Positions come from translation, size and hide scale. There is one UV pair
 * per texture region and the same packed colour for every vertex. A flat highlight colour is mixed
 * from the two theme palettes through the weights table. The weights are the only state this class
 * adds: they are sized from the tile palette when the quad is built and zeroed by reset.
 */
package app.ember;

import geometry.QuadBounds;
import geometry.VertexData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import mesh.MeshBase;
import render.DefaultAttributes;
import utils.ShaderBuilder;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Quad that blends two palettes into a per-vertex highlight color.
 */
public final class TileQuad extends MeshBase {
    // Blend weights: row 0 for the tile palette, row 1 for the scaled tile palette
    public final float[][] weights;

    public TileQuad() {
        // The row length is fixed from tileColors here, so both rows hold as many weights as the
        // tile palette had at construction. Array.newInstance with dimensions {2, n} builds the
        // same float[2][n] as a plain new.
        int[] dimensions = {2, ThemeSettings.tileColors.length};
        // One row per palette. fillVertices reads colorCount entries from each row, so colorCount
        // must not exceed the palette lengths.
        weights = (float[][]) Array.newInstance(float.class, dimensions);
    }

    @Override
    public final void setupAttributes(final ShaderBuilder builder) {
        // The highlight adds three floats per vertex after the default attributes, and
        // fillVertices writes them at hiColorOffset.
        DefaultAttributes.addTo(builder);
        // Blended palette color
        builder.addAttribute(new VertexAttribute(32, 3, 0, "a_hiColor"));
    }

    @Override
    public final void fillVertices(float[] vertices, int offset, final VertexData attribute, final int stride) {
        QuadBounds[] regions = this.regionRows;
        // Without a fixed size, width and height follow the first region in texels. A u span of
        // 0.25 on a 512-wide texture gives 128.
        if (!fixedSize && regions.length > 0) {
            // This branch reads textures[0], which reset sets to null, so a quad without fixedSize
            // needs a texture again before it is filled. With no regions, the current width and
            // height stay as they are.
            QuadBounds first = regions[0];
            float uSpan = first.u2 - first.u;
            Texture[] textures = this.textures;
            width = uSpan * textures[0].getWidth();
            height = (first.v2 - first.v) * textures[0].getHeight();
        }

        // The packed colour takes one float per vertex, and each copy sits stride floats after the
        // last.
        float packed = this.packedColor;
        int packedOffset = attribute.colorOffset + offset;
        // The same packed color goes into all four vertices.
        vertices[packedOffset] = packed;
        packedOffset += stride;
        vertices[packedOffset] = packed;
        packedOffset += stride;
        vertices[packedOffset] = packed;
        vertices[packedOffset + stride] = packed;

        // One UV pair per region for each of the four vertices
        int idx = attribute.uvOffset + offset;
        // Regions sit one after another in each vertex, two floats apiece, so region k's UVs start
        // at uvOffset + 2k.
        for (QuadBounds r : regions) {
            float u = r.u;
            float v = r.v;
            float u2 = r.u2;
            float v2 = r.v2;

            // v2 pairs with the y1 corner and v with y2, matching the vertex order below.
            vertices[idx] = u;
            vertices[idx + 1] = v2;
            int vi = idx + stride;
            vertices[vi] = u;
            vertices[vi + 1] = v;
            vi += stride;
            vertices[vi] = u2;
            vertices[vi + 1] = v;
            vi += stride;
            vertices[vi] = u2;
            vertices[vi + 1] = v2;
            idx += 2;
        }

        // For example, translation (10, 20), width 128, height 64 and a hide scale of 0.5 by 1
        // give x1 10, y1 20, x2 74 and y2 84. With both scales at 1 the else branch is skipped and
        // the quad keeps its full size.
        float x = translationX + 0.0F;
        float y = translationY + 0.0F;
        float incX = width - 0.0F;
        float incY = height - 0.0F;
        float scaleX = hideScaleX;
        float originX = -0.0F;
        float originY;

        // The origin offsets are zero, so scaling stretches the quad from its (x, y) corner.
        if (scaleX == 1.0F && hideScaleY == 1.0F) {
            originY = -0.0F;
        } else {
            originX = -0.0F * scaleX;
            float scaleY = hideScaleY;
            incX *= scaleX;
            incY *= scaleY;
            originY = -0.0F * scaleY;
        }

        final float x1 = originX + x;
        final float y1 = originY + y;
        final float y2 = incY + y;
        final float x2 = incX + x;

        // The vertex order is (x1, y1), (x1, y2), (x2, y2), (x2, y1).
        int vi = offset;
        vertices[vi] = x1;
        vertices[vi + 1] = y1;
        vi += stride;
        vertices[vi] = x1;
        vertices[vi + 1] = y2;
        vi += stride;
        vertices[vi] = x2;
        vertices[vi + 1] = y2;
        vi += stride;
        vertices[vi] = x2;
        vertices[vi + 1] = y1;

        float[][] weights = this.weights;

        float r = 0;
        float g = 0;
        float b = 0;
        // The highlight is a weighted sum over both palettes. Weights of 0.25 on a tile color and
        // 0.75 on a scaled tile color give a 25/75 mix, and all-zero weights give black.
        for (int i = 0; i < ThemeSettings.colorCount; i++) {
            Color color = ThemeSettings.tileColors[i];
            float weight = weights[0][i];
            r += color.r * weight;
            g += color.g * weight;
            b += color.b * weight;
        }
        for (int i = 0; i < ThemeSettings.colorCount; i++) {
            Color color = ThemeSettings.scaledTileColors[i];
            float weight = weights[1][i];
            r += color.r * weight;
            g += color.g * weight;
            b += color.b * weight;
        }

        // Every vertex gets the same r, g and b, so the highlight does not vary across the quad.
        int colorOffset = offset + attribute.hiColorOffset;
        vertices[colorOffset] = r;
        vertices[colorOffset + 1] = g;
        vertices[colorOffset + 2] = b;
        colorOffset += stride;
        vertices[colorOffset] = r;
        vertices[colorOffset + 1] = g;
        vertices[colorOffset + 2] = b;
        colorOffset += stride;
        vertices[colorOffset] = r;
        vertices[colorOffset + 1] = g;
        vertices[colorOffset + 2] = b;
        colorOffset += stride;
        vertices[colorOffset] = r;
        vertices[colorOffset + 1] = g;
        vertices[colorOffset + 2] = b;
    }

    @Override
    public final void reset() {
        float[][] weights = this.weights;
        Arrays.fill(weights[0], 0.0F);
        Arrays.fill(weights[1], 0.0F);
        // Zeroing the weights starts a reused quad with no highlight. The first texture is
        // dropped as well.
        textures[0] = null;
    }
}
