/*
 * Binds a SeekBar to the preference's angle. The bar's progress starts from the stored value,
 * every change rewrites the header text, and on OK the progress is offered to the change listener
 * and stored.
 */
package com.tordevan.coveprefs;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceDialogFragmentCompat;

/** The dialog of a RotaryPreference: the angle as text above a bar; OK persists it. */
public class RotaryPreferenceDialogFragment extends PreferenceDialogFragmentCompat
        implements SeekBar.OnSeekBarChangeListener {
    private SeekBar picker;
    private TextView header;

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        header = view.findViewById(R.id.coveprefs_header);
        picker = view.findViewById(R.id.coveprefs_rotaryPicker);
        picker.setOnSeekBarChangeListener(this);
        picker.setProgress(((RotaryPreference) getPreference()).getValue());
        // setProgress does not call the listener when the progress is unchanged, for example at 0.
        // The header is therefore filled in directly here.
        onProgressChanged(picker, picker.getProgress(), false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        header.setText(progress + "\u00b0");
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        RotaryPreference preference = (RotaryPreference) getPreference();
        // The change listener can veto the angle; only an accepted value is persisted.
        if (positiveResult && preference.callChangeListener(picker.getProgress())) {
            preference.setValue(picker.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
