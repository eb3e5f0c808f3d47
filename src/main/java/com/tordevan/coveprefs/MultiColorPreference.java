/*
 * Holds a multi-colour setting as a string and wraps it in a MultiColor whenever the colours are
 * needed. The row's widget area shows one swatch per colour. The definition comes from an XML
 * array resource or from the second constructor, and is DEFAULT when neither gives one. The
 * disabled label comes from XML first and from the definition otherwise. The dialog fragment reads
 * the definition, label, widgets and MultiColor from here and writes back through setValue, which
 * persists the string and rebinds the row.
 */
package com.tordevan.coveprefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

import com.tordevan.coveprefs.utils.MultiColor;

/**
 * A MultiColor: one of the definition's types and its colours, persisted as MultiColor's string
 * ("0 #ff002bff"), shown as swatches and edited in a dialog that pages through the types.
 * XML: android:defaultValue (that string), app:coveprefs_multiColorDefinition (an array of
 * string-arrays, one per type), app:coveprefs_multiColorDisabledLabel,
 * app:coveprefs_colorPickerWidgets.
 */
public class MultiColorPreference extends DialogPreference {
    private final MultiColor.Definition definition;
    private CharSequence disabledLabel;
    private int widgets;
    private String value;

    public MultiColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CovePrefs_ColorPreference);
        int definitionRes = a.getResourceId(R.styleable.CovePrefs_ColorPreference_coveprefs_multiColorDefinition, 0);
        // A resource id of 0 means the attribute is absent.
        definition = definitionRes == 0 ? MultiColor.Definition.DEFAULT : new MultiColor.Definition(context, definitionRes);
        disabledLabel = a.getText(R.styleable.CovePrefs_ColorPreference_coveprefs_multiColorDisabledLabel);
        a.recycle();
        // init runs after the XML label is read, so it falls back to the definition's label only
        // when XML gave none.
        init(context, attrs);
    }

    public MultiColorPreference(Context context, MultiColor.Definition definition) {
        super(context);
        this.definition = definition;
        // disabledLabel is still null at this point, so init always takes the definition's label
        // on this path.
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        if (disabledLabel == null) {
            disabledLabel = definition.getDisabledLabel();
        }
        // Both constructors share this read; attrs is null for the programmatic one.
        widgets = ColorPreference.readWidgets(context, attrs);
        setWidgetLayoutResource(R.layout.coveprefs_multicolor_preference_widget);
        setDialogLayoutResource(R.layout.coveprefs_multicolor_dialog);
    }

    public MultiColor.Definition getDefinition() {
        return definition;
    }

    public CharSequence getDisabledLabel() {
        return disabledLabel;
    }

    public MultiColor getMultiColor() {
        // A new MultiColor is parsed on every call. A null value, or one that does not fit the
        // definition, still yields a valid type with one colour per label.
        return new MultiColor(definition, value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        persistString(value);
        notifyChanged();
    }

    public int getWidgets() {
        return widgets;
    }

    /** The ColorPicker.WIDGET_* flags of the controls that the dialog shows. */
    public void setWidgets(int widgets) {
        this.widgets = widgets;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // A persisted string wins over the XML default. setValue then writes the result back, so
        // the default is persisted on first use.
        setValue(getPersistedString((String) defaultValue));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ViewGroup swatches = (ViewGroup) holder.findViewById(R.id.coveprefs_widget);
        // Old swatches are removed first because a recycled row may still hold the swatches of an
        // earlier value.
        swatches.removeAllViews();
        for (int color : getMultiColor().getValues()) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            // Each swatch has a fixed small width and the row's full height; a type with no
            // colours leaves the area empty.
            swatches.addView(swatch, new LinearLayout.LayoutParams(
                    getContext().getResources().getDimensionPixelSize(R.dimen.coveprefs_preference_widget_small),
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
