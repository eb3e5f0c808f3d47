/*
 * Runs frames on the main looper via AndroidGraphics, unlike the engine's service, which renders
 * on a GL thread.
 */
package com.badlogic.gdx.backends.android;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import pool.ObjectPool;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.DefaultAndroidInput;

/**
 * Stand-in for the rendering engine's live wallpaper service: the service builds one listener
 * (createListener) with its graphics and input, and its engines run it while any of them is
 * shown, handing on surface sizes, scroll offsets and touches (see AndroidGraphics).
 */
public abstract class AndroidLiveWallpaperService extends WallpaperService implements AndroidGraphics.Host {
    public AndroidGraphics graphics;
    public DefaultAndroidInput input;
    public ApplicationListener listener;
    private int shown;

    public abstract ApplicationListener createListener();

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        graphics = new AndroidGraphics(this, config, new ObjectPool(12), true);
        input = new DefaultAndroidInput(this, this, graphics.view, config);
        listener = createListener();
    }

    @Override
    public void onDestroy() {
        graphics.dispose();
        super.onDestroy();
    }

    @Override
    public ApplicationListener listener() {
        return listener;
    }

    @Override
    public DefaultAndroidInput input() {
        return input;
    }

    /** A wallpaper is not ended by its listener. */
    @Override
    public void exit() {
    }

    @Override
    public Engine onCreateEngine() {
        return new GLEngine();
    }

    public class GLEngine extends Engine {
        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            graphics.resize(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            shown += visible ? 1 : -1;
            if (shown > 0) {
                graphics.resume();
            } else {
                graphics.pause();
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
            // Offsets are stored on graphics for later frames rather than handed to a wallpaper
            // listener callback; an xStep of 0 or less keeps the last page width.
            graphics.xOffset = xOffset;
            graphics.yOffset = yOffset;
            if (xStep > 0) {
                graphics.xStep = xStep;
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            input.onTouch(graphics.view, event);
        }
    }
}
