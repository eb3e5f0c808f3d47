package com.badlogic.gdx.backends.android;

import pool.ObjectPool;

/** Stand-in for the rendering engine's Android application configuration: the fields the screensaver sets. */
public class AndroidApplicationConfiguration {
    public boolean useAccelerometer;
    public boolean useCompass;
    public boolean useImmersiveMode;
    public int r;
    public int g;
    public int b;
    public int a;
    /** The surface's resolution strategy; null takes the default. */
    public ObjectPool resolutionStrategy;
}
