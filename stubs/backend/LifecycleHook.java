package backend;

import wallpaper.AndroidApplication;

/** Stand-in for the rendering engine's audio lifecycle listener; there is no audio to pause. */
public class LifecycleHook {
    public LifecycleHook(AndroidApplication application) {
    }
}
