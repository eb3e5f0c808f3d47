package com.badlogic.gdx;

/**
 * Stand-in for the rendering engine's application listener. After setting Gdx's statics, a backend
 * calls create() and resize(width, height) on the GL thread, and render(yOffset, xOffset,
 * xOffset2) once per frame after setting Gdx.graphics.deltaTime. pause() and resume() follow the
 * view's visibility; stop() is called before dispose() when the host stops. Touches go to the
 * processor of Gdx.input.
 */
public abstract class ApplicationListener {
    public abstract void create();

    public abstract void resize(int width, int height);

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract void dispose();

    /** One frame; the offsets are the wallpaper's (0.5 keeps the view centred). */
    public abstract void render(float yOffset, float xOffset, float xOffset2);
}
