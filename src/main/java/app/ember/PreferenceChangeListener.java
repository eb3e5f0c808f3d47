package app.ember;

import android.content.SharedPreferences;

import com.solrinia.digitalembersfree.R;

/**
 * Re-applies the enabled state of the color pickers whenever the color count preference changes.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SettingsFragment settingsFragment;

    public PreferenceChangeListener(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        SettingsFragment fragment = this.settingsFragment;

        if (z1.g_2.a(key, fragment.getString(R.string.key_color_count))) {
            // The fallback here is 1, while onCreatePreferences falls back to 2.
            int count = prefs.getInt(key, 1);

            fragment.updateColorPreferences(count);
        }
    }
}
