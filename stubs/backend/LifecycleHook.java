package backend;

import com.badlogic.gdx.backends.android.AndroidDaydream;

/** Stand-in for the rendering engine's audio lifecycle listener; there is no audio to pause. */
public class LifecycleHook {
    public LifecycleHook(AndroidDaydream application) {
    }
}
