package com.badlogic.gdx.graphics.g2d;

/** Stand-in for the rendering engine's atlas sprite: a texture region. */
public class Sprite extends TextureRegion {
}
