package com.badlogic.gdx.backends.android;

import android.content.Context;

/** Stand-in for the rendering engine's Android audio: the scene plays no sound. */
public class DefaultAndroidAudio {
    /**
     * An empty body here, whereas libGDX's version sets up Android sound playback.
     */
    public DefaultAndroidAudio(Context context, AndroidApplicationConfiguration config) {
    }
}
