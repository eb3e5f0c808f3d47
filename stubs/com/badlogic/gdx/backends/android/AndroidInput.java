package com.badlogic.gdx.backends.android;

/** Stand-in for the rendering engine's Android input type; DefaultAndroidInput implements it. */
public interface AndroidInput {
}
