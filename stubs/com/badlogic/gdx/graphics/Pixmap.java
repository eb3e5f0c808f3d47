package com.badlogic.gdx.graphics;

/** Stand-in for the rendering engine's pixel map: only its formats are named. */
public final class Pixmap {
    /** Pixel formats. */
    public enum Format {
        /**
         * Only one of libGDX's pixel formats is present.
         */
        RGBA8888
    }
}
