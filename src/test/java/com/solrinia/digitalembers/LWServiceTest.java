/*
 * Drives the live wallpaper through its service and an engine, calling create, surface change and
 * visibility in the order the system does, then reads the scene the service's listener holds.
 * run() advances the main looper's clock so frame callbacks and other delayed work fire, and the
 * service's frame count shows whether rendering ran. Preferences and sticky battery broadcasts
 * made before start() are what the scene starts with, while those made later must reach it as it
 * runs.
 */
package com.solrinia.digitalembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import androidx.preference.PreferenceManager;

import app.ember.EmberGame;
import app.ember.ThemeSettings;
import app.ember.Walker;

import com.solrinia.digitalembersfree.R;

import com.badlogic.gdx.graphics.Color;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallpaper.SceneListener;

/** Runs the live wallpaper as the system does: the service, an engine, its surface and visibility. */
@RunWith(RobolectricTestRunner.class)
public class LWServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    private LWService service;
    private WallpaperService.Engine engine;

    private EmberGame start() {
        service = Robolectric.buildService(LWService.class).create().get();
        engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceChanged(null, 0, 800, 480);
        engine.onVisibilityChanged(true);
        // 100 ms of looper time lets the first frames build the scene before the listener's game
        // is read.
        run(100);
        return ((SceneListener) service.listener).game;
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void battery(int level, int plugged) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    private void color1(String value) {
        preferences.edit().putString(context.getString(R.string.key_color1), value).apply();
    }

    private static void assertTile(float red, float green, float blue) {
        Color tile = ThemeSettings.tileColors[0];
        assertEquals(red, tile.r, 0.005f);
        assertEquals(green, tile.g, 0.005f);
        assertEquals(blue, tile.b, 0.005f);
    }

    @Test
    public void framesRunWhileVisibleAndStopWhileHidden() {
        EmberGame game = start();
        long frames = service.graphics.frames;
        run(1000);
        // There must be at least 55 frames in one second while visible; while hidden the count
        // must not move at all, and becoming visible again resumes it.
        assertTrue(service.graphics.frames - frames >= 55);
        assertTrue(game.getTileManager() != null && game.walkers.size == 10);
        engine.onVisibilityChanged(false);
        frames = service.graphics.frames;
        run(1000);
        assertEquals(frames, service.graphics.frames);
        engine.onVisibilityChanged(true);
        run(500);
        assertTrue(service.graphics.frames > frames);
    }

    @Test
    public void homeScreenScrollMovesTheCamera() {
        EmberGame game = start();
        // The first argument is the horizontal offset, and moving it from 0 to 1 must move the
        // camera by exactly scrollDistance.
        engine.onOffsetsChanged(0f, 0.5f, 0.25f, 0f, 0, 0);
        run(50);
        float left = game.camera.position.x;
        engine.onOffsetsChanged(1f, 0.5f, 0.25f, 0f, 0, 0);
        run(50);
        assertEquals(ThemeSettings.scrollDistance, game.camera.position.x - left, 0.001f);
    }

    @Test
    public void simulatedScrollingFollowsSwipes() {
        // This is set before start(), so the engine starts with simulated scrolling on.
        preferences.edit().putBoolean(context.getString(R.string.key_psuedo_scrolling), true).apply();
        EmberGame game = start();
        float centre = game.camera.position.x;
        swipe(700, 100);
        // The swipe covers 600 of the 800 pixels, which is 0.75 of the width, and the camera moves
        // by that fraction times 0.25 times scrollDistance. Swiping back the same distance returns
        // it to the centre.
        assertEquals(0.75f * 0.25f * ThemeSettings.scrollDistance, game.camera.position.x - centre, 0.001f);
        swipe(100, 700);
        assertEquals(centre, game.camera.position.x, 0.001f);
    }

    private void swipe(float from, float to) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 240, 0));
        for (int i = 1; i <= 8; i++) {
            // Eight evenly spaced moves cover the distance, from one eighth of it to the whole.
            engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, from + (to - from) * i / 8, 240, 0));
        }
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 240, 0));
        // The camera is read only after 50 ms of frames.
        run(50);
    }

    @Test
    public void touchThroughTheServicePlacesAWalker() {
        EmberGame game = start();
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 430, 210, 0));
        assertTrue(((Walker) game.walkersByPointer.get(0)).active);
        engine.onVisibilityChanged(false);
        // Hiding and showing again keeps the scene: a new touch lands on the same tile manager
        // object, and the walker count is unchanged.
        engine.onVisibilityChanged(true);
        run(100);
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 430, 210, 0));
        assertSame(game.getTileManager(), ((Walker) game.walkersByPointer.get(0)).layer);
        assertEquals(10, game.walkers.size);
    }

    @Test
    public void preferenceChangesReachTheSceneWhileItRuns() {
        start();
        assertEquals(3, ThemeSettings.flameMode);
        preferences.edit().putString(context.getString(R.string.key_spark_behavior), "Bouncy").apply();
        // No looper run is needed here, because the new value has reached the static settings by
        // the time apply() returns.
        assertEquals(2, ThemeSettings.flameMode);
        // With the leading 0, #ffff8000 gives red 1, green 128/255 ≈ 0.502 and blue 0, within the
        // 0.005 tolerance.
        color1("0 #ffff8000");
        assertTile(1f, 0.5f, 0f);
    }

    @Test
    public void batteryLevelMixesTheTwoBatteryColours() {
        // The battery state is a sticky broadcast sent before start(), so the scene reads it on
        // starting: level 50 on a scale of 100, unplugged.
        battery(50, 0);
        color1("1 #ff000000 #ffffffff");
        start();
        // Half way in the mixing space is 0.5 cubed of linear light, 0.389 in sRGB.
        assertTile(0.389f, 0.389f, 0.389f);
    }

    @Test
    public void chargerColourFollowsTheCharger() {
        battery(50, 0);
        color1("2 #ffff0000 #ff00ff00");
        start();
        assertTile(1f, 0f, 0f);
        battery(50, BatteryManager.BATTERY_PLUGGED_AC);
        // After plugging in, 2100 ms of frames bring the tile to the second colour.
        run(2100);
        assertTile(0f, 1f, 0f);
    }
}
