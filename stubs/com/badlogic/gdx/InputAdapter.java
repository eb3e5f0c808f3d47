package com.badlogic.gdx;

/**
 * Stand-in for the rendering engine's input processor with empty handlers: a key press, a
 * scroll, a touch down and a touch up, in screen pixels with y down.
 */
public abstract class InputAdapter {
    public void keyDown(int keycode) {
    }

    public void scrolled(float amountY) {
    }

    public void touchDown(int x, int y, int pointer) {
    }

    public void touchUp(int x, int y, int pointer) {
    }
}
