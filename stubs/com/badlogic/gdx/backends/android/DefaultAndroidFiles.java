package com.badlogic.gdx.backends.android;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

/** Stand-in for the rendering engine's Android file access; the scene reads its assets through Gdx.assets. */
public class DefaultAndroidFiles {
    /**
     * An empty body, unlike libGDX's version, which keeps the assets for file handles.
     */
    public DefaultAndroidFiles(AssetManager assets, ContextWrapper context) {
    }
}
