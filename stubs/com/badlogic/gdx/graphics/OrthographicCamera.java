package com.badlogic.gdx.graphics;

/** Stand-in for the rendering engine's orthographic camera. */
public class OrthographicCamera extends Camera {
    /**
     * Nothing here reads zoom; libGDX applies it in update().
     */
    public float zoom = 1f;

    public OrthographicCamera() {
        near = 0f;
    }
}
