package com.badlogic.gdx.math;

/** Stand-in for the rendering engine's plane through the origin with the given normal. */
public class Plane {
    public final Vector3 normal = new Vector3();

    public Plane(Vector3 normal) {
        this.normal.set(normal).nor();
    }
}
