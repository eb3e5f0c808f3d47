package backend;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import pool.ObjectPool;
import surface.GLView;

/**
 * Stand-in for the rendering engine's Android graphics. Instead of a GL thread it runs the host's
 * listener on the main looper: the surface's first size creates the listener (a()), each size
 * resizes it (b()), and while the surface is shown a frame (n()) runs every 16 ms, with i the
 * time since the last one. Hiding pauses the listener (c()) and showing it again resumes it
 * (d()). The statics of z1.f_2 are set to the host's services whenever it starts or resumes.
 * Each frame gets the launcher's offsets and a simulated x offset, for launchers that do not scroll
 * the wallpaper: 0.5 at start, moved by horizontal drags of the touches (drag()), one page (xStep)
 * per view width, the opposite way to the finger, clamped to 0..1.
 */
public class AndroidGraphics extends l1.g_2 {
    /** What the graphics run: the host application, its listener and its input. */
    public interface Host extends z1.f_2.Application {
        z1.f_2 listener();

        l1.w_2 input();

        AssetManager getAssets();
    }

    public final GLView view;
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
    private z1.f_2 listener;
    private boolean visible;
    private boolean paused;
    private long lastFrame;

    public AndroidGraphics(Host host, AndroidConfig config, ObjectPool strategy, boolean unused) {
        this.host = host;
        this.view = new GLView((Context) host, this);
    }

    public void resize(int width, int height) {
        c = width;
        d = height;
        if (listener == null) {
            publish();
            listener = host.listener();
            listener.a();
        }
        listener.b(width, height);
        schedule();
    }

    public void resume() {
        visible = true;
        if (listener != null && paused) {
            paused = false;
            publish();
            listener.d();
        }
        schedule();
    }

    public void pause() {
        visible = false;
        looper.removeCallbacks(frame);
        if (listener != null && !paused) {
            paused = true;
            listener.c();
        }
    }

    public void dispose() {
        pause();
        if (listener != null) {
            listener.e();
            listener.dispose();
            listener = null;
        }
    }

    /** Moves the simulated x offset by a horizontal drag of dx pixels. */
    public void drag(float dx) {
        simulatedXOffset = Math.max(0f, Math.min(1f, simulatedXOffset - dx / c * xStep));
    }

    private void publish() {
        z1.f_2.a = host;
        z1.f_2.b = this;
        z1.f_2.d = host.input();
        z1.f_2.e = host.getAssets();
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
        i = (now - lastFrame) / 1000f;
        lastFrame = now;
        frames++;
        listener.n(yOffset, xOffset, simulatedXOffset);
        looper.postDelayed(frame, 16);
    }
}
