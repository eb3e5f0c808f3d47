/*
 * Shows the preference's entries in a grid whose cells come from an adapter over the preference's
 * arrays. A click stores its position, then acts as the positive button so the base class closes
 * with a positive result, and onDialogClosed persists that entry's value.
 */
package com.tordevan.coveprefs;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

/**
 * The dialog of an ImageListPreference: a grid of its entries' images, the value's one activated.
 * A click persists that entry's value and closes the dialog.
 */
public class ImageListPreferenceDialogFragment extends PreferenceDialogFragmentCompat {
    /**
     * -1 until a cell is tapped, so a cancelled dialog saves nothing.
     */
    private int clicked = -1;

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // No OK button, since a tap both picks and confirms.
        builder.setPositiveButton(null, null);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        ImageListPreference preference = (ImageListPreference) getPreference();
        GridView grid = view.findViewById(R.id.coveprefs_gridview);
        grid.setColumnWidth(preference.getDialogColumnWidth());
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One cell per drawable entry.
                return preference.getEntries().length;
            }

            @Override
            public Object getItem(int position) {
                return preference.getEntryValues()[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is reused as given; the button layout's root must be an ImageView
                // for the cast.
                ImageView image = (ImageView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.coveprefs_image_list_button, parent, false));
                // Each cell is as tall as dialogRowHeight.
                image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        preference.getDialogRowHeight()));
                preference.bindImage(image, position);
                // Activated marks the current value's cell; the lookup runs again for every cell.
                image.setActivated(position == preference.findIndexOfValue(preference.getValue()));
                return image;
            }
        });
        grid.setOnItemClickListener((parent, item, position, id) -> {
            clicked = position;
            // onClick with BUTTON_POSITIVE records a positive result in the base class, so the
            // dismiss below calls onDialogClosed(true).
            onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            getDialog().dismiss();
        });
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        ImageListPreference preference = (ImageListPreference) getPreference();
        // Both checks must pass: a positive close and a tapped cell.
        if (positiveResult && clicked >= 0) {
            String value = preference.getEntryValues()[clicked].toString();
            // A change listener can veto; then nothing is stored.
            if (preference.callChangeListener(value)) {
                preference.setValue(value);
            }
        }
    }
}
