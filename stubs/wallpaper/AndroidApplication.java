package wallpaper;

import android.os.Handler;
import android.service.dreams.DreamService;
import android.view.MotionEvent;

import backend.AndroidGraphics;
import backend.Layer;
import backend.LifecycleHook;
import backend.ParticleRenderer;
import backend.Stage;

import java.util.ArrayList;
import java.util.List;

import pool.ObjectPool;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.DefaultAndroidInput;

/**
 * Stand-in for the rendering engine's screensaver base: a DreamService that the subclass fills
 * with its services and listener (sheet). The graphics' view runs the listener while it is shown
 * (see backend.AndroidGraphics); exit() ends the screensaver. As DreamService
 * documents it, a screensaver that is not interactive takes no touch: lifting one wakes it.
 */
public abstract class AndroidApplication extends DreamService implements AndroidGraphics.Host {
    public ObjectPool pool;
    public AndroidGraphics graphics;
    public Stage stage;
    public Layer layer;
    public ParticleRenderer renderer;
    public ApplicationListener sheet;
    public Handler handler;
    public final List<LifecycleHook> listeners = new ArrayList<>();

    @Override
    public ApplicationListener listener() {
        return sheet;
    }

    @Override
    public DefaultAndroidInput input() {
        return stage;
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return isInteractive() || event.getActionMasked() == MotionEvent.ACTION_UP ? super.dispatchTouchEvent(event) : true;
    }
}
