/*
 * Stores an angle as an int and shows it with a degree sign in the row's widget. When XML asks, it
 * also shows the angle as the summary through StringPreference's shared provider. The dialog
 * fragment reads and writes the angle through getValue and setValue.
 */
package com.tordevan.coveprefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

/**
 * An angle in degrees (0..359), persisted as an int and edited in a dialog. XML:
 * android:defaultValue, app:coveprefs_useSimpleSummaryProvider.
 */
public class RotaryPreference extends DialogPreference {
    private int value;

    public RotaryPreference(Context context) {
        this(context, null);
    }

    public RotaryPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CovePrefs_RotaryPreference);
        if (a.getBoolean(R.styleable.CovePrefs_RotaryPreference_coveprefs_useSimpleSummaryProvider, false)) {
            setSummaryProvider(StringPreference.SimpleSummaryProvider.getInstance());
        }
        a.recycle();
        setWidgetLayoutResource(R.layout.coveprefs_rotary_preference_widget);
        setDialogLayoutResource(R.layout.coveprefs_rotary_dialog);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        persistInt(value);
        // notifyChanged rebinds the row, so both the widget text and the summary show the new
        // angle.
        notifyChanged();
    }

    String getValueText() {
        // This text is shared by the widget and SimpleSummaryProvider, and the dialog's header
        // uses the same format. Example: 90 shows as "90°".
        return value + "\u00b0";
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A default given in XML without a number reads as 0.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // The persisted int wins over the XML default, which is 0 when none was given. setValue
        // then writes the result back.
        setValue(getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ((TextView) holder.findViewById(R.id.coveprefs_widget)).setText(getValueText());
    }
}
