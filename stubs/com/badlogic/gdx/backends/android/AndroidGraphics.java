package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import pool.ObjectPool;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.DefaultAndroidInput;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;

/**
 * Stand-in for the rendering engine's Android graphics. Instead of a GL thread it runs the host's
 * listener on the main looper: the surface's first size creates the listener (create()), each
 * size resizes it (resize()), and while the surface is shown a frame (render()) runs every 16 ms,
 * with deltaTime the time since the last one. Hiding pauses the listener (pause()) and showing it
 * again resumes it (resume()). Gdx's statics are set to the host's services whenever it starts or
 * resumes.
 * Each frame gets the launcher's offsets and a simulated x offset, for launchers that do not scroll
 * the wallpaper: 0.5 at start, moved by horizontal drags of the touches (drag()), one page (xStep)
 * per view width, the opposite way to the finger, clamped to 0..1.
 */
public class AndroidGraphics extends Graphics {
    /** What the graphics run: the host application, its listener and its input. */
    public interface Host extends Application {
        ApplicationListener listener();

        DefaultAndroidInput input();

        AssetManager getAssets();
    }

    public final GLSurfaceView20 view;
    /** The wallpaper's scroll offsets, 0.5 when centred. */
    public float xOffset = 0.5f;
    public float yOffset = 0.5f;
    /** The simulated x offset, and the page width in offsets that the launcher last gave. */
    public float simulatedXOffset = 0.5f;
    public float xStep = 0.25f;
    /** Frames run so far. */
    public long frames;
    private final Host host;
    private final Handler looper = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private ApplicationListener listener;
    private boolean visible;
    private boolean paused;
    private long lastFrame;

    public AndroidGraphics(Host host, AndroidApplicationConfiguration config, ObjectPool strategy, boolean unused) {
        this.host = host;
        this.view = new GLSurfaceView20((Context) host, this);
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (listener == null) {
            publish();
            listener = host.listener();
            listener.create();
        }
        listener.resize(width, height);
        schedule();
    }

    public void resume() {
        visible = true;
        if (listener != null && paused) {
            paused = false;
            publish();
            listener.resume();
        }
        schedule();
    }

    public void pause() {
        visible = false;
        looper.removeCallbacks(frame);
        if (listener != null && !paused) {
            paused = true;
            listener.pause();
        }
    }

    public void dispose() {
        pause();
        if (listener != null) {
            listener.stop();
            listener.dispose();
            listener = null;
        }
    }

    /** Moves the simulated x offset by a horizontal drag of dx pixels. */
    public void drag(float dx) {
        simulatedXOffset = Math.max(0f, Math.min(1f, simulatedXOffset - dx / width * xStep));
    }

    private void publish() {
        Gdx.app = host;
        Gdx.graphics = this;
        Gdx.input = host.input();
        Gdx.assets = host.getAssets();
    }

    private void schedule() {
        looper.removeCallbacks(frame);
        if (visible && listener != null) {
            lastFrame = SystemClock.uptimeMillis();
            looper.postDelayed(frame, 16);
        }
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        deltaTime = (now - lastFrame) / 1000f;
        lastFrame = now;
        frames++;
        listener.render(yOffset, xOffset, simulatedXOffset);
        looper.postDelayed(frame, 16);
    }
}
