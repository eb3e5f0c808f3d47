/*
 * Holds one colour preference: the constructor reads which picker controls to show, the initial
 * value comes from storage or android:defaultValue, and setColor persists it and rebinds the row
 * so the swatch repaints. ColorPreferenceDialogFragment reads getColor and getWidgets and writes
 * back through setColor.
 */
package com.tordevan.coveprefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

/**
 * A colour, persisted as an ARGB int, shown as a swatch and edited in a ColorPicker dialog.
 * XML: android:defaultValue (a colour), app:coveprefs_colorPickerWidgets ("hsv|hex").
 */
public class ColorPreference extends DialogPreference {
    /**
     * White until onSetInitialValue runs.
     */
    private int color = Color.WHITE;
    private int widgets;

    public ColorPreference(Context context) {
        this(context, null);
    }

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        widgets = readWidgets(context, attrs);
        setWidgetLayoutResource(R.layout.coveprefs_color_preference_widget);
        setDialogLayoutResource(R.layout.coveprefs_color_dialog);
    }

    static int readWidgets(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CovePrefs_ColorPreference);
        // Without the attribute, both controls show.
        int widgets = a.getInt(R.styleable.CovePrefs_ColorPreference_coveprefs_colorPickerWidgets,
                ColorPicker.WIDGET_HSV | ColorPicker.WIDGET_HEX);
        a.recycle();
        return widgets;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        persistInt(color);
        notifyChanged();
    }

    public int getWidgets() {
        return widgets;
    }

    /** The ColorPicker.WIDGET_* flags of the controls that the dialog shows. */
    public void setWidgets(int widgets) {
        // No rebind: the flags are only read when the dialog opens.
        this.widgets = widgets;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // android:defaultValue keeps a literal "#AARRGGBB" as text; a @color reference resolves.
        TypedValue value = a.peekValue(index);
        // A literal such as #FF0000 goes through Color.parseColor to 0xffff0000; anything else is
        // read as an int.
        return value.type == TypedValue.TYPE_STRING ? Color.parseColor(value.string.toString()) : a.getInt(index, Color.WHITE);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // A stored colour wins; the default, or white without one, is used only when nothing is
        // stored.
        setColor(getPersistedInt(defaultValue == null ? Color.WHITE : (Integer) defaultValue));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The swatch view comes from the widget layout set in the constructor.
        holder.findViewById(R.id.coveprefs_swatch).setBackgroundColor(color);
    }
}
