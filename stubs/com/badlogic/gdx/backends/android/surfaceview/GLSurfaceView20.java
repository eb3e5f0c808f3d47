package com.badlogic.gdx.backends.android.surfaceview;

import android.content.Context;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Stand-in for the rendering engine's GL surface view: a plain view whose size drives the
 * graphics, which run frames from the time it is attached until its window is hidden or it is
 * detached, which ends them.
 */
public class GLSurfaceView20 extends View {
    public final AndroidGraphics graphics;

    public GLSurfaceView20(Context context, AndroidGraphics graphics) {
        super(context);
        this.graphics = graphics;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        graphics.resize(width, height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        graphics.resume();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            graphics.resume();
        } else {
            graphics.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        graphics.dispose();
    }
}
