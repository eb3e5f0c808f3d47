package z1;

import com.badlogic.gdx.backends.android.AndroidInput;

/**
 * Stand-in for the rendering engine's application listener and its static services.
 *
 * <p>A backend first sets the statics: a (the host application), b (the graphics: view size and
 * the last frame's delta time), d (the input, whose processor the listener installs) and e (the
 * app's assets). It then calls a() (create) and b(width, height) (resize) on the GL thread, and
 * n(yOffset, xOffset, xOffset2) once per frame after setting b.i. c() and d() are pause and
 * resume, e() is called before dispose() when the host stops. Touches go to the processor stored
 * in {@code ((l1.w_2) d).C}.
 */
public abstract class f_2 {
    /** The host application: d() ends it. */
    public static Application a;
    public static l1.g_2 b;
    public static AndroidInput d;
    /** The app's assets/ folder. */
    public static android.content.res.AssetManager e;

    public interface Application {
        void d();
    }

    public abstract void a();

    public abstract void b(int width, int height);

    public abstract void c();

    public abstract void d();

    public abstract void e();

    public abstract void dispose();

    /** One frame; the offsets are the wallpaper's (0.5 keeps the view centred). */
    public abstract void n(float yOffset, float xOffset, float xOffset2);
}
