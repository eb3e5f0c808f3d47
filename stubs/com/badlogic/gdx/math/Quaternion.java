package com.badlogic.gdx.math;

/** Stand-in for the rendering engine's quaternion. */
public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1f;
}
