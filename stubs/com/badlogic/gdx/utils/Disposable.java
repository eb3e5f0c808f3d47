package com.badlogic.gdx.utils;

/** Stand-in for the rendering engine's disposable resource. */
public interface Disposable {
    void dispose();
}
