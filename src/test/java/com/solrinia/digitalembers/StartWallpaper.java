/*
 * Drives the live wallpaper service's engine by hand through create, surface size, show, page
 * scroll, touch down, touch up and hide, advancing the main looper between steps. After each step
 * the static run helper prints the frames drawn and counts of active walkers, tile segments and
 * live embers. StartScreensaver reuses the same helper for the daydream.
 */
package com.solrinia.digitalembers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import app.ember.EmberGame;
import app.ember.Walker;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallpaper.SceneListener;

/**
 * Starts the live wallpaper as the system does (the README's start command; not part of the test
 * run): the service, an engine with a 1080x1920 surface, shown, scrolled, touched, then hidden.
 * Prints what the frames did.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
    /**
     * Advances the main looper's clock by millis and then prints one line: the label, the graphics
     * frame count, the active walkers, and the sizes of the tile and spark managers' active
     * particle lists. The counts are read after idling, so they show the scene at the end of the
     * interval.
     */
    static void run(long millis, String what, AndroidGraphics graphics, EmberGame game) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        int walkers = 0;
        // Inactive walkers stay in the list, so only those flagged active are counted.
        for (Walker walker : game.walkers.toArray(Walker.class)) {
            walkers += walker.active ? 1 : 0;
        }
        System.out.printf("%-28s frames run %4d, walkers active %2d, tile segments %4d, embers alive %4d%n", what,
                graphics.frames, walkers, game.getTileManager().activeParticles.size, game.getSparkManager().activeParticles.size);
    }

    @Test
    public void start() {
        LWService service = Robolectric.buildService(LWService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        // Called in the order the system uses: create, then surface size, then visibility. Null is
        // passed for the holder both times.
        engine.onCreate(null);
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
        // Lets 100 ms of posted work run before the game is fetched from the service's listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        EmberGame game = ((SceneListener) service.listener).game;
        run(2000, "shown, 2 s", service.graphics, game);
        // An xOffset of 1 with an xOffsetStep of 0.25 puts the home screen on the last of five
        // pages (1 / 0.25 + 1). The yOffset is 0.5, with no y step.
        engine.onOffsetsChanged(1f, 0.5f, 0.25f, 0f, 0, 0);
        run(1000, "scrolled to the last page", service.graphics, game);
        // A press at the centre of the 1080x1920 surface, held for a second of looper time before
        // the matching up at the same point.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 960, 0));
        run(1000, "touched, 1 s", service.graphics, game);
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 540, 960, 0));
        run(2000, "released, 2 s", service.graphics, game);
        engine.onVisibilityChanged(false);
        run(1000, "hidden, 1 s", service.graphics, game);
        // Destroys the service after the hidden interval, once the last report has been printed.
        service.onDestroy();
    }
}
