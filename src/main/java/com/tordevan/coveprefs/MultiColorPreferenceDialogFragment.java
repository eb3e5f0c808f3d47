/*
 * Lets the user pick a type and its colours. onBindDialogView copies the stored colours into a
 * working array wide enough for the largest type. showType rebuilds the header items for one type,
 * select highlights an item and loads its colour into the ColorPicker, and onColorChanged writes
 * the picker's colour back to that slot and its swatch. type and selected persist across page
 * changes. onDialogClosed trims the working array to the shown type's length to build the string
 * it persists.
 */
package com.tordevan.coveprefs;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.tordevan.coveprefs.utils.MultiColor;

import java.util.Arrays;

/**
 * The dialog of a MultiColorPreference. The header pages through the definition's types (prev,
 * next) and holds one item per colour of the type shown; the ColorPicker edits the selected one.
 * OK persists the type shown with its colours.
 */
public class MultiColorPreferenceDialogFragment extends PreferenceDialogFragmentCompat
        implements ColorPicker.OnColorChangedListener {
    private MultiColor.Definition definition;
    private ViewGroup items;
    private TextView disabled;
    private ColorPicker picker;
    private int type;
    private int selected;
    /** The colours of every slot; a type uses the first ones, so they carry over between types. */
    private int[] colors;

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        MultiColorPreference preference = (MultiColorPreference) getPreference();
        definition = preference.getDefinition();
        MultiColor value = preference.getMultiColor();
        // slots starts at 1, so colors has at least one entry even when every type has no colours.
        int slots = 1;
        for (int i = 0; i < definition.getTypeCount(); i++) {
            slots = Math.max(slots, definition.getLabels(i).length);
        }
        int[] values = value.getValues();
        colors = Arrays.copyOf(values, slots);
        // Slots past the stored colours take the last stored colour, or white when there are none.
        // Example: stored {red} with a largest type of 3 colours gives {red, red, red}.
        Arrays.fill(colors, values.length, slots, values.length == 0 ? Color.WHITE : values[values.length - 1]);
        items = view.findViewById(R.id.coveprefs_pager_swatch);
        disabled = view.findViewById(R.id.coveprefs_multicolor_disabled_background);
        disabled.setText(preference.getDisabledLabel());
        picker = view.findViewById(R.id.coveprefs_colorPicker);
        picker.setWidgets(preference.getWidgets());
        picker.setOnColorChangedListener(this);
        View prev = view.findViewById(R.id.coveprefs_prev);
        View next = view.findViewById(R.id.coveprefs_next);
        prev.setOnClickListener(v -> showType(type - 1));
        next.setOnClickListener(v -> showType(type + 1));
        // With a single type the arrows are hidden but keep their layout space, because paging
        // would only show the same type again.
        int pages = definition.getTypeCount() > 1 ? View.VISIBLE : View.INVISIBLE;
        prev.setVisibility(pages);
        next.setVisibility(pages);
        // showType also selects an item, so the picker opens on a stored colour.
        showType(value.getType());
    }

    private void showType(int type) {
        int count = definition.getTypeCount();
        // Adding count before the modulo makes paging wrap both ways. With 3 types, prev from 0
        // gives (-1+3)%3 = 2, and next from 2 gives 5%3 = 2... corrected: (3+3)%3 = 0.
        this.type = (type + count) % count;
        CharSequence[] labels = definition.getLabels(this.type);
        items.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(items.getContext());
        for (int i = 0; i < labels.length; i++) {
            View item = inflater.inflate(R.layout.coveprefs_multicolor_header_item, items, false);
            ((TextView) item.findViewById(R.id.coveprefs_label)).setText(labels[i]);
            item.findViewById(R.id.coveprefs_swatch).setBackgroundColor(colors[i]);
            // The loop index is copied to an effectively final local so that the lambda can
            // capture it.
            int slot = i;
            item.setOnClickListener(v -> select(slot));
            items.addView(item);
        }
        // A type with no colours shows the disabled label in place of the picker.
        disabled.setVisibility(labels.length == 0 ? View.VISIBLE : View.GONE);
        picker.setVisibility(labels.length == 0 ? View.GONE : View.VISIBLE);
        if (labels.length > 0) {
            // The selected slot carries over between types, clamped to the last item. Example:
            // slot 2 on a type with 2 colours becomes slot 1.
            select(Math.min(selected, labels.length - 1));
        }
    }

    /** The selected item has a grey background. */
    private void select(int slot) {
        selected = slot;
        for (int i = 0; i < items.getChildCount(); i++) {
            // Unselected items get a transparent background, which clears the previous highlight.
            items.getChildAt(i).setBackgroundColor(i == slot ? 0x40808080 : 0);
        }
        picker.setColor(colors[slot]);
    }

    @Override
    public void onColorChanged(int color) {
        // selected indexes both colors and the header's children, because showType adds one child
        // per label in slot order.
        colors[selected] = color;
        items.getChildAt(selected).findViewById(R.id.coveprefs_swatch).setBackgroundColor(color);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        MultiColorPreference preference = (MultiColorPreference) getPreference();
        // Only the shown type's leading slots are kept. Colours that exist only in slots past its
        // length are dropped.
        String value = new MultiColor(type, Arrays.copyOf(colors, definition.getLabels(type).length)).toString();
        // The change listener can veto the new value before it is persisted.
        if (positiveResult && preference.callChangeListener(value)) {
            preference.setValue(value);
        }
    }
}
