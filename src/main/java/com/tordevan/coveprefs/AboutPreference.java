/*
 * A preference with no value whose only job is to open a dialog laid out by
 * coveprefs_about_dialog.
 */
package com.tordevan.coveprefs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/** A click shows its dialog message (android:dialogMessage; links open) in a dialog. */
public class AboutPreference extends DialogPreference {
    public AboutPreference(Context context) {
        this(context, null);
    }

    public AboutPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CovePrefs pairs this preference with AboutPreferenceDialogFragment.
        setDialogLayoutResource(R.layout.coveprefs_about_dialog);
    }
}
