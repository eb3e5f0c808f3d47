package graphics.sprite;

import utils.Disposable;

import texture.Texture;

import gfx.Color2;

public final class Sprite implements Disposable {
    public final QuadMesh mesh;

    public Texture texture;
    public final Color2 tint;
    public float rotation;
    public final float pivot;

    public float blendDstColor;
    public int blendSrcColor;

    public Sprite() {
        this.rotation = 0.0f;
        this.pivot = 0.5f;
        this.mesh = new QuadMesh();
        // 770/771 are GL_SRC_ALPHA/GL_ONE_MINUS_SRC_ALPHA; unlike a bare QuadMesh, blending is on.
        mesh.srcColorBlend = 770;
        mesh.dstColorBlend = 771;
        mesh.srcAlphaBlend = 770;
        mesh.dstAlphaBlend = 771;
        mesh.blendingEnabled = true;

        this.tint = new Color2(0.0f, 0.0f, 0.0f, 1.0f);
        this.tint.set(Color2.DEFAULT);
        // The tint is opaque whatever alpha DEFAULT carries.
        tint.alpha = 1.0f;
    }

    @Override
    public void dispose() {
        Texture texture = this.texture;
        // Disposes the texture too, so sprites must not share one.
        if(texture != null) texture.dispose();

        mesh.dispose();
    }
}
