/*
 * Checks the screensaver service once the test has given it a window. It must render frames with
 * its walkers in place and run full screen and non-interactive. A touch must place no walker, and
 * afterwards the dream must have stopped itself.
 */
package com.solrinia.digitalembers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import app.ember.EmberGame;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import wallpaper.SceneListener;

/** Runs the screensaver as the system does: the dream gets a window, then is attached to it. */
@RunWith(RobolectricTestRunner.class)
public class DaydreamTest {
    /** The dream in a window of its own, its frames run for a second. */
    static Daydream start(Activity host) {
        Daydream dream = Robolectric.buildService(Daydream.class).create().get();
        // onWindowCreated is invoked by reflection with the host activity's window, in place of
        // the window the system would make.
        ReflectionHelpers.callInstanceMethod(dream, "onWindowCreated", ClassParameter.from(Window.class, host.getWindow()));
        dream.onAttachedToWindow();
        // One second of looper time runs the frame loop; the test expects more than 50 frames in
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return dream;
    }

    @Test
    public void buildsTheSceneFullScreenWithTouchIgnored() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Daydream dream = start(host);
        EmberGame game = ((SceneListener) dream.listener).game;
        assertTrue(dream.graphics.frames > 50 && game.walkers.size == 10);
        assertTrue(dream.isFullscreen());
        assertFalse(dream.isInteractive());
        View decor = host.getWindow().getDecorView();
        // The touch goes through the window's decor view, the path a real touch takes, yet no
        // walker appears for pointer 0.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        assertNull(game.walkersByPointer.get(0));
        assertTrue(shadowOf(dream).isStoppedBySelf());
    }
}
