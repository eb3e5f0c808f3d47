/*
 * Loads the preference's flags and colour into the dialog's picker, and on OK hands the picked
 * colour to the preference.
 */
package com.tordevan.coveprefs;

import android.view.View;

import androidx.preference.PreferenceDialogFragmentCompat;

/** The dialog of a ColorPreference: a ColorPicker; OK persists its colour. */
public class ColorPreferenceDialogFragment extends PreferenceDialogFragmentCompat {
    private ColorPicker picker;

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        ColorPreference preference = (ColorPreference) getPreference();
        // The picker lives in the dialog layout, not in the preference row.
        picker = view.findViewById(R.id.coveprefs_colorPicker);
        picker.setWidgets(preference.getWidgets());
        picker.setColor(preference.getColor());
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        ColorPreference preference = (ColorPreference) getPreference();
        // Cancel, or a change listener that returns false, drops the pick and leaves the stored
        // colour unchanged.
        if (positiveResult && preference.callChangeListener(picker.getColor())) {
            preference.setColor(picker.getColor());
        }
    }
}
