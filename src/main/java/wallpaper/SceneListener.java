/*
 * Forwards every backend lifecycle call to EmberGame unchanged, with two additions. It registers
 * the SettingsApplier for preference changes on create and unregisters it on dispose. On each
 * render it first ticks the applier with the frame's delta time, and then lets the game draw.
 */
package wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import app.ember.EmberGame;

import ember.SettingsApplier;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

/**
 * The listener that the backend runs: it hands the lifecycle, the frames and their scroll offsets
 * on to the scene, keeps the settings current while it runs and runs the battery countdowns down
 * with each frame.
 */
public final class SceneListener extends ApplicationListener {
    public final EmberGame game;
    private final SharedPreferences preferences;
    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly; this reference
     * keeps the applier registered.
     */
    private final SettingsApplier settingsApplier;

    public SceneListener(EmberGame game, Context context, SharedPreferences preferences, SettingsApplier settingsApplier) {
        this.game = game;
        this.preferences = preferences;
        this.settingsApplier = settingsApplier;
    }

    @Override
    public void create() {
        // The applier is registered before game.create, so a change made during creation already
        // reloads the settings.
        preferences.registerOnSharedPreferenceChangeListener(settingsApplier);
        game.create();
    }

    @Override
    public void resize(int width, int height) {
        game.resize(width, height);
    }

    @Override
    public void pause() {
        game.pause();
    }

    @Override
    public void resume() {
        game.resume();
    }

    @Override
    public void stop() {
        game.stop();
    }

    @Override
    public void dispose() {
        // The applier is unregistered before the game is disposed, so no preference change reloads
        // the settings of a disposed scene.
        preferences.unregisterOnSharedPreferenceChangeListener(settingsApplier);
        game.dispose();
    }

    @Override
    public void render(float yOffset, float launcherXOffset, float simulatedXOffset) {
        // Ticked before drawing, so a countdown that runs out on this frame recolours the tiles in
        // the same frame.
        settingsApplier.tick(Gdx.graphics.deltaTime);
        game.render(yOffset, launcherXOffset, simulatedXOffset);
    }
}
