package com.badlogic.gdx.backends.android;

/** Stand-in for the rendering engine's network module; the scene uses none. */
public class AndroidNet {
    /**
     * An empty body here, whereas libGDX's AndroidNet serves HTTP requests and sockets.
     */
    public AndroidNet(int unused) {
    }
}
