/*
 * Shows the about dialog and saves nothing on close.
 */
package com.tordevan.coveprefs;

import androidx.preference.PreferenceDialogFragmentCompat;

/** The dialog of an AboutPreference: its message; it has no value. */
public class AboutPreferenceDialogFragment extends PreferenceDialogFragmentCompat {
    /**
     * Must be overridden; left empty.
     */
    @Override
    public void onDialogClosed(boolean positiveResult) {
    }
}
