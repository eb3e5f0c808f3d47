package com.badlogic.gdx.utils;

/** Stand-in for the rendering engine's native-library loader; the stand-in engine has no native code. */
public final class GdxNativesLoader {
    /**
     * Does nothing, where libGDX loads its native library.
     */
    public static void load() {
    }
}
