package com.badlogic.gdx.backends.android;

/** Stand-in for the rendering engine's Android input type; l1.w_2 implements it. */
public interface AndroidInput {
}
