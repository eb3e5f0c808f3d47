package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

/** Stand-in for the rendering engine's ray. */
public class Ray {
    public final Vector3 origin = new Vector3();
    public final Vector3 direction = new Vector3();
}
