package wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import app.ember.EmberGame;

import ember.ThemeFactory;

/**
 * The listener that the backend runs: it hands the lifecycle, the frames and their scroll offsets
 * on to the scene, keeps the settings current while it runs and runs the battery countdowns down
 * with each frame.
 */
public final class ParticleSheet extends z1.f_2 {
    public final EmberGame game;
    private final SharedPreferences preferences;
    private final ThemeFactory factory;

    public ParticleSheet(EmberGame game, Context context, SharedPreferences preferences, ThemeFactory factory) {
        this.game = game;
        this.preferences = preferences;
        this.factory = factory;
    }

    @Override
    public void a() {
        preferences.registerOnSharedPreferenceChangeListener(factory);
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
        preferences.unregisterOnSharedPreferenceChangeListener(factory);
        game.dispose();
    }

    @Override
    public void n(float yOffset, float xOffset, float xOffset2) {
        factory.tick(z1.f_2.b.i);
        game.n(yOffset, xOffset, xOffset2);
    }
}
