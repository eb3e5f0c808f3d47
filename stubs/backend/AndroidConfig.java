package backend;

import pool.ObjectPool;

/** Stand-in for the rendering engine's Android application configuration: the fields the screensaver sets. */
public class AndroidConfig {
    public boolean useAccelerometer;
    public boolean useCompass;
    public boolean useImmersive;
    public int redBits;
    public int greenBits;
    public int blueBits;
    public int alphaBits;
    /** The surface's resolution strategy; null takes the default. */
    public ObjectPool pool;
}
