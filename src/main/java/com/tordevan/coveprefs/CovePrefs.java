/*
 * Maps each coveprefs dialog preference to its dialog fragment and shows it the way
 * PreferenceFragmentCompat shows its own: keyed by the preference key, targeted at the calling
 * fragment, under the shared dialog tag.
 */
package com.tordevan.coveprefs;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;

/** Opens the dialogs of the coveprefs preferences for a PreferenceFragmentCompat. */
public final class CovePrefs {
    /** PreferenceFragmentCompat's tag for its preference dialogs. */
    private static final String DIALOG_FRAGMENT_TAG = "androidx.preference.PreferenceFragment.DIALOG";

    /**
     * Only static methods; no instances.
     */
    private CovePrefs() {
    }

    /**
     * For PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback: shows the dialog of a
     * coveprefs preference and returns true, or returns false for any other preference, which
     * the fragment then handles itself.
     */
    public static boolean onPreferenceDisplayDialog(PreferenceFragmentCompat caller, Preference pref) {
        PreferenceDialogFragmentCompat fragment;
        if (pref instanceof ColorPreference) {
            fragment = new ColorPreferenceDialogFragment();
        } else if (pref instanceof MultiColorPreference) {
            fragment = new MultiColorPreferenceDialogFragment();
        } else if (pref instanceof RotaryPreference) {
            fragment = new RotaryPreferenceDialogFragment();
        } else if (pref instanceof StringPreference) {
            fragment = new StringPreferenceDialogFragment();
        } else if (pref instanceof ImageListPreference) {
            fragment = new ImageListPreferenceDialogFragment();
        } else if (pref instanceof AboutPreference) {
            fragment = new AboutPreferenceDialogFragment();
        } else {
            return false;
        }
        FragmentManager manager = caller.getParentFragmentManager();
        // If a preference dialog is already showing, as after a quick double tap, no second one
        // opens, yet true is still returned.
        if (manager.findFragmentByTag(DIALOG_FRAGMENT_TAG) == null) {
            Bundle args = new Bundle(1);
            // PreferenceDialogFragmentCompat reads its preference key from this "key" argument.
            args.putString("key", pref.getKey());
            fragment.setArguments(args);
            // The dialog finds its preference through the target fragment, so this is required.
            fragment.setTargetFragment(caller, 0);
            // Using the shared tag lets the check above see this dialog next time.
            fragment.show(manager, DIALOG_FRAGMENT_TAG);
        }
        return true;
    }
}
