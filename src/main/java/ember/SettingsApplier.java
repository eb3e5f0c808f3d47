/*
 * Connects the preferences to WallpaperSettings. The constructor writes the XML defaults for unset
 * keys and then loads. onSharedPreferenceChanged reloads everything, whatever the key. tick is
 * called once per frame, counts the BatteryMonitor's two countdowns down by the frame time, and
 * reapplies the tile colours on the frame one of them crosses zero.
 */
package ember;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.ember.WallpaperSettings;
import app.settings.BatteryMonitor;

import com.solrinia.digitalembersfree.R;

/**
 * Applies the wallpaper settings: the saved ones (the screen's defaults where none are saved yet)
 * when it is made, again on every preference change, and the battery colours whenever one of the
 * battery countdowns, run down by the frames, runs out.
 */
public final class SettingsApplier implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final WallpaperSettings settings;

    public SettingsApplier(WallpaperSettings settings, Context context) {
        this.settings = settings;
        // Defaults are written before loadSettings, so the first load finds a value for every key.
        // false skips the write once defaults have already been set.
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
        settings.loadSettings();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        settings.loadSettings();
    }

    public void tick(float delta) {
        BatteryMonitor monitor = settings.getBatteryMonitor();
        float level = monitor.getLevelCountdown();
        float plugged = monitor.getPluggedCountdown();
        // Both countdowns are lowered every frame, even past zero, so they keep falling until
        // something resets them.
        monitor.setLevelCountdown(level - delta);
        monitor.setPluggedCountdown(plugged - delta);
        // Only a countdown that runs out now: one that no battery colour resets stays run out.
        if ((level > 0f && level <= delta) || (plugged > 0f && plugged <= delta)) {
            settings.applyTileColors(true);
        }
    }
}
