package com.badlogic.gdx;

/** Stand-in for the rendering engine's host application. */
public interface Application {
    /** Ends the application. */
    void exit();
}
