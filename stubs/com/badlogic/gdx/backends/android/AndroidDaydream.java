package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.service.dreams.DreamService;
import android.view.MotionEvent;

import backend.LifecycleHook;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.DefaultAndroidInput;

import java.util.ArrayList;
import java.util.List;

import pool.ObjectPool;

/**
 * Stand-in for the rendering engine's screensaver base: a DreamService that the subclass fills
 * with its services and listener. The graphics' view runs the listener while it is shown
 * (see AndroidGraphics); exit() ends the screensaver. As DreamService
 * documents it, a screensaver that is not interactive takes no touch: lifting one wakes it.
 */
public abstract class AndroidDaydream extends DreamService implements AndroidGraphics.Host {
    public ObjectPool pool;
    public AndroidGraphics graphics;
    public DefaultAndroidInput input;
    public DefaultAndroidAudio audio;
    public DefaultAndroidFiles files;
    public ApplicationListener listener;
    public Handler handler;
    public final List<LifecycleHook> lifecycleListeners = new ArrayList<>();

    @Override
    public ApplicationListener listener() {
        return listener;
    }

    @Override
    public DefaultAndroidInput input() {
        return input;
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return isInteractive() || event.getActionMasked() == MotionEvent.ACTION_UP ? super.dispatchTouchEvent(event) : true;
    }
}
