package com.badlogic.gdx;

/** Stand-in for the rendering engine's graphics service: the view size and the last frame's delta time in seconds. */
public class Graphics {
    public int width;
    public int height;
    public float deltaTime;
}
