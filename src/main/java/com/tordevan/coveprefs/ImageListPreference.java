/*
 * Stores one string chosen from a list of image entries. Three parallel arrays describe the
 * entries, index by index: drawable IDs, the values stored, and optional content descriptions.
 * findIndexOfValue maps the stored value back to an index, and bindImage draws that entry with the
 * tint, both in the row's widget and, through ImageListPreferenceDialogFragment, in each grid
 * cell. Grid sizes are only read when the dialog opens, while changes to the look rebind the row.
 */
package com.tordevan.coveprefs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

/**
 * One of its entry values, persisted as a String; the entries are images, picked from a grid.
 * XML: app:entries (an array of drawables), app:entryValues, app:coveprefs_entryContentDescriptions,
 * app:tint, app:coveprefs_tintMode, app:coveprefs_dialogRowHeight,
 * app:coveprefs_dialogColumnWidth, app:coveprefs_smallWidget, android:defaultValue.
 */
public class ImageListPreference extends DialogPreference {
    /**
     * Empty, not null, so a preference without entries shows an empty grid.
     */
    private int[] entries = new int[0];
    /**
     * May stay null; findIndexOfValue then finds nothing.
     */
    private CharSequence[] entryValues;
    private CharSequence[] entryContentDescriptions;
    private ColorStateList tint;
    private PorterDuff.Mode tintMode;
    private int dialogRowHeight;
    private int dialogColumnWidth;
    private boolean smallWidget;
    private String value;

    public ImageListPreference(Context context) {
        this(context, null);
    }

    public ImageListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CovePrefs_ImageListPreference);
        int res = a.getResourceId(R.styleable.CovePrefs_ImageListPreference_entries, 0);
        // 0 means the attribute is absent.
        if (res != 0) {
            setEntries(res);
        }
        entryValues = a.getTextArray(R.styleable.CovePrefs_ImageListPreference_entryValues);
        entryContentDescriptions = a.getTextArray(R.styleable.CovePrefs_ImageListPreference_coveprefs_entryContentDescriptions);
        tint = a.getColorStateList(R.styleable.CovePrefs_ImageListPreference_tint);
        int mode = a.getInt(R.styleable.CovePrefs_ImageListPreference_coveprefs_tintMode, -1);
        // The XML integer is used as an ordinal into PorterDuff.Mode.values(); the default -1
        // leaves the mode null.
        tintMode = mode < 0 ? null : PorterDuff.Mode.values()[mode];
        // Without the attribute, the library's default dimensions apply.
        dialogRowHeight = a.getDimensionPixelSize(R.styleable.CovePrefs_ImageListPreference_coveprefs_dialogRowHeight,
                context.getResources().getDimensionPixelSize(R.dimen.coveprefs_image_list_default_row_height));
        dialogColumnWidth = a.getDimensionPixelSize(R.styleable.CovePrefs_ImageListPreference_coveprefs_dialogColumnWidth,
                context.getResources().getDimensionPixelSize(R.dimen.coveprefs_image_list_default_column_width));
        smallWidget = a.getBoolean(R.styleable.CovePrefs_ImageListPreference_coveprefs_smallWidget, false);
        a.recycle();
        setWidgetLayoutResource(R.layout.coveprefs_image_list_preference_widget);
        setDialogLayoutResource(R.layout.coveprefs_image_list_dialog);
    }

    /** The drawable resources of the entries. */
    public int[] getEntries() {
        return entries;
    }

    public void setEntries(int[] entries) {
        // The array is kept as given, without a copy.
        this.entries = entries;
    }

    /** An array resource of drawables. */
    public void setEntries(int arrayRes) {
        TypedArray array = getContext().getResources().obtainTypedArray(arrayRes);
        entries = new int[array.length()];
        // Each item's drawable ID, or 0 where an item is not a resource, e.g. a three-item array
        // gives three IDs in array order.
        for (int i = 0; i < entries.length; i++) {
            entries[i] = array.getResourceId(i, 0);
        }
        // Recycled once the IDs have been copied out.
        array.recycle();
    }

    public CharSequence[] getEntryValues() {
        return entryValues;
    }

    public void setEntryValues(CharSequence[] entryValues) {
        // The dialog reads this array at the clicked grid position, so it needs a value for every
        // entry.
        this.entryValues = entryValues;
    }

    public void setEntryValues(int arrayRes) {
        setEntryValues(getContext().getResources().getTextArray(arrayRes));
    }

    public CharSequence[] getEntryContentDescriptions() {
        return entryContentDescriptions;
    }

    public void setEntryContentDescriptions(CharSequence[] entryContentDescriptions) {
        // Indexed like entries; null gives the images no description.
        this.entryContentDescriptions = entryContentDescriptions;
    }

    public void setEntryContentDescriptions(int arrayRes) {
        setEntryContentDescriptions(getContext().getResources().getTextArray(arrayRes));
    }

    public void setTint(ColorStateList tint) {
        this.tint = tint;
        // notifyChanged rebinds the row so the widget takes the new tint at once.
        notifyChanged();
    }

    public void setTintResource(int colorRes) {
        setTint(AppCompatResources.getColorStateList(getContext(), colorRes));
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        notifyChanged();
    }

    public int getDialogRowHeight() {
        return dialogRowHeight;
    }

    public void setDialogRowHeight(int px) {
        // No rebind: the row widget ignores this; the dialog reads it when it opens.
        dialogRowHeight = px;
    }

    public int getDialogColumnWidth() {
        return dialogColumnWidth;
    }

    public void setDialogColumnWidth(int px) {
        dialogColumnWidth = px;
    }

    public void setSmallWidget(boolean smallWidget) {
        this.smallWidget = smallWidget;
        notifyChanged();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Called both at startup and after a pick in the dialog.
        this.value = value;
        persistString(value);
        notifyChanged();
    }

    /** The entry of the value, or -1. */
    public int findIndexOfValue(String value) {
        // A linear scan that compares text, so spans in a value do not matter; a null value or
        // null array gives -1, e.g. values a, b and value b give 1.
        for (int i = 0; entryValues != null && i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** Shows an entry's image with the tint. */
    void bindImage(ImageView image, int index) {
        // Index -1 sets resource 0, which clears the image.
        image.setImageResource(index < 0 ? 0 : entries[index]);
        image.setContentDescription(index < 0 || entryContentDescriptions == null ? null : entryContentDescriptions[index]);
        // The tint is set even when null, so a reused view keeps none from before.
        image.setImageTintList(tint);
        image.setImageTintMode(tintMode);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The default is kept as a string, matching what is persisted.
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // A stored value wins over the default.
        setValue(getPersistedString((String) defaultValue));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ImageView image = (ImageView) holder.findViewById(R.id.coveprefs_widget);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // A square widget: the small size, or the default row height dimension rather than
        // dialogRowHeight.
        params.width = params.height = smallWidget
                ? getContext().getResources().getDimensionPixelSize(R.dimen.coveprefs_preference_widget_small)
                : getContext().getResources().getDimensionPixelSize(R.dimen.coveprefs_image_list_default_row_height);
        image.setLayoutParams(params);
        // A value not among the entries shows no image.
        bindImage(image, findIndexOfValue(value));
    }
}
