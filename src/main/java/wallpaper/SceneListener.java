package wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import app.ember.EmberGame;

import ember.SettingsApplier;

/**
 * The listener that the backend runs: it hands the lifecycle, the frames and their scroll offsets
 * on to the scene, keeps the settings current while it runs and runs the battery countdowns down
 * with each frame.
 */
public final class SceneListener extends z1.f_2 {
    public final EmberGame game;
    private final SharedPreferences preferences;
    private final SettingsApplier settingsApplier;

    public SceneListener(EmberGame game, Context context, SharedPreferences preferences, SettingsApplier settingsApplier) {
        this.game = game;
        this.preferences = preferences;
        this.settingsApplier = settingsApplier;
    }

    @Override
    public void a() {
        preferences.registerOnSharedPreferenceChangeListener(settingsApplier);
        game.a();
    }

    @Override
    public void b(int width, int height) {
        game.b(width, height);
    }

    @Override
    public void c() {
        game.c();
    }

    @Override
    public void d() {
        game.d();
    }

    @Override
    public void e() {
        game.e();
    }

    @Override
    public void dispose() {
        preferences.unregisterOnSharedPreferenceChangeListener(settingsApplier);
        game.dispose();
    }

    @Override
    public void n(float yOffset, float launcherXOffset, float simulatedXOffset) {
        settingsApplier.tick(z1.f_2.b.i);
        game.n(yOffset, launcherXOffset, simulatedXOffset);
    }
}
