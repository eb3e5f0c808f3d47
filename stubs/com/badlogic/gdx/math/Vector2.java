package com.badlogic.gdx.math;

/** Stand-in for the rendering engine's 2D vector. */
public class Vector2 {
    public float x;
    public float y;
}
