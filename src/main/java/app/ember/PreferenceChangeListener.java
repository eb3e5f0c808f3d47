/*
 * Forwards changes of the color-count preference to SettingsFragment, which enables only that many
 * color pickers. Changes to other keys are ignored.
 */
package app.ember;

import android.content.SharedPreferences;

import java.util.Objects;

import com.solrinia.digitalembersfree.R;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SettingsFragment settingsFragment;

    public PreferenceChangeListener(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        SettingsFragment fragment = this.settingsFragment;

        // Objects.equals also copes with a null key.
        if (Objects.equals(key, fragment.getString(R.string.key_color_count))) {
            // The fallback is 1, as in onCreatePreferences.
            int count = prefs.getInt(key, 1);

            fragment.updateColorPreferences(count);
        }
    }
}
