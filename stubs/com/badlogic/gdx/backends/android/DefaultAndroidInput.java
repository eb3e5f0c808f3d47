package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;

/**
 * Stand-in for the rendering engine's Android input: it hands the view's touches (down and up,
 * in pixels with y down, by pointer id), mouse-wheel scrolls and key presses to the installed
 * processor, under the lock that installs it. Horizontal drags of the first pointer down move the
 * graphics' simulated x offset.
 */
public class DefaultAndroidInput implements AndroidInput, View.OnTouchListener, View.OnGenericMotionListener, View.OnKeyListener {
    public InputAdapter processor;
    private final AndroidGraphics graphics;
    private int dragPointer;
    private float dragX;

    /** An input that no view feeds: only its processor is read. */
    public DefaultAndroidInput() {
        graphics = null;
    }

    public DefaultAndroidInput(Application application, Context context, GLSurfaceView20 view, AndroidApplicationConfiguration config) {
        graphics = view.graphics;
        view.setOnTouchListener(this);
        view.setOnGenericMotionListener(this);
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Unlike libGDX, which queues touches and hands them over on the render thread, this calls the
     * processor at once on the view's thread, and moves go to graphics.drag, never to
     * touchDragged.
     */
    @Override
    public synchronized boolean onTouch(View view, MotionEvent event) {
        int index = event.getActionIndex();
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        int pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPointer = pointer;
                dragX = event.getX(index);
                // fall through
            case MotionEvent.ACTION_POINTER_DOWN:
                if (processor != null) {
                    processor.touchDown(x, y, pointer);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                if (processor != null) {
                    processor.touchUp(x, y, pointer);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int drag = event.findPointerIndex(dragPointer);
                if (drag >= 0) {
                    graphics.drag(event.getX(drag) - dragX);
                    dragX = event.getX(drag);
                }
                break;
            default:
        }
        return true;
    }

    @Override
    public synchronized boolean onGenericMotion(View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_SCROLL || processor == null) {
            return false;
        }
        processor.scrolled(-event.getAxisValue(MotionEvent.AXIS_VSCROLL));
        return true;
    }

    /**
     * Only key presses reach the processor here, whereas libGDX also passes key releases and typed
     * characters.
     */
    @Override
    public synchronized boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || processor == null) {
            return false;
        }
        processor.keyDown(keyCode);
        return true;
    }
}
