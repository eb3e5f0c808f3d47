/*
 * Starts the daydream in a plain host activity through DaydreamTest.start and takes the game from
 * its scene listener. StartWallpaper.run then advances the main looper and prints frame, walker
 * and particle counts, first with no extra time and then after four more seconds.
 */
package com.solrinia.digitalembers;

import android.app.Activity;

import app.ember.EmberGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallpaper.SceneListener;

/**
 * Starts the screensaver as the system does (the README's start command; not part of the test
 * run): the dream in a window, attached, run for a few seconds. Prints what the frames did.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensaver {
    @Test
    public void start() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Daydream dream = DaydreamTest.start(host);
        EmberGame game = ((SceneListener) dream.listener).game;
        StartWallpaper.run(0, "attached, 1 s", dream.graphics, game);
        // Each run advances the clock by its own amount on top of what has already run, so this
        // report comes 4000 ms after the one above.
        StartWallpaper.run(4000, "5 s", dream.graphics, game);
    }
}
