/*
 * Builds the live wallpaper's libGDX listener: the scene renderer gets the game, the service, the
 * default preferences and a SettingsApplier over a WallpaperSettings read from those same
 * preferences.
 */
package com.solrinia.digitalembers;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.ember.EmberGame;
import app.ember.WallpaperSettings;

import ember.SettingsApplier;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import wallpaper.SceneListener;

/** The live wallpaper: the scene with the settings the settings screen saves. */
public final class LWService extends AndroidLiveWallpaperService {
    @Override
    public ApplicationListener createListener() {
        // The default file, the one androidx preference screens write to unless told otherwise.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SettingsApplier settingsApplier = new SettingsApplier(new WallpaperSettings(this, preferences, false), this);
        return new SceneListener(new EmberGame(), this, preferences, settingsApplier);
    }
}
