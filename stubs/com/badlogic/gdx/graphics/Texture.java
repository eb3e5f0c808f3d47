package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import com.badlogic.gdx.utils.Disposable;

/** Stand-in for the rendering engine's GL texture. */
public class Texture implements Disposable {
    public final int handle;
    private final int width;
    private final int height;

    public Texture(Bitmap bitmap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        handle = ids[0];
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        bind(0);
        // Linear filtering is set here, whereas a libGDX texture starts with nearest filtering.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Binds to the texture unit. */
    public void bind(int unit) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle);
    }

    @Override
    public void dispose() {
        GLES20.glDeleteTextures(1, new int[] {handle}, 0);
    }

    /** Wrap modes. */
    public enum TextureWrap {
        ClampToEdge
    }
}
