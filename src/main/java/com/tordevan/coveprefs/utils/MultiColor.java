/*
 * Parses and formats the multi-colour setting. One constructor takes a type and its colours as
 * given. The other reads the persisted string against a Definition and always yields a valid type
 * with exactly one colour per label. toString writes the same form back. Definition holds each
 * type's colour labels and an optional disabled label. It can be built from a nested array
 * resource, from per-type array ids, from label ids or from text directly.
 */
package com.tordevan.coveprefs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import java.util.Locale;

/**
 * A colour setting of one of several types, each type with its own number of colours, as
 * MultiColorPreference persists it: the type, then each colour as #AARRGGBB, separated by spaces
 * ("0 #ff002bff", "1 #ffff0000 #ff00ff00"). Equality is identity.
 */
public class MultiColor {
    private final int type;
    private final int[] values;

    /**
     * values is kept as given, and getValues returns this same array.
     */
    public MultiColor(int type, int[] values) {
        this.type = type;
        this.values = values;
    }

    /**
     * Reads a persisted string. A type that is missing, unreadable or not in the definition reads
     * as type 0; a missing or unreadable colour repeats the one before it (white for the first),
     * so that there are always as many colours as the type has.
     */
    public MultiColor(Definition definition, String value) {
        // The value is trimmed first, so leading spaces do not produce an empty first part. Null
        // gives no parts at all.
        String[] parts = value == null ? new String[0] : value.trim().split("\\s+");
        int type;
        try {
            type = Integer.parseInt(parts[0]);
        } catch (RuntimeException e) {
            type = 0;
        }
        // Example: with 2 types, "5 #ff000000" reads as type 0.
        this.type = type >= 0 && type < definition.getTypeCount() ? type : 0;
        // The number of colours comes from the type's labels, not from the string. Extra colours
        // in the string are ignored.
        values = new int[definition.getLabels(this.type).length];
        int color = Color.WHITE;
        for (int i = 0; i < values.length; i++) {
            // Part i+1 is used because part 0 is the type. Example: "1 #ffff0000 zz" on a type
            // with 3 colours gives red, red, red. "zz" fails to parse, and the third part is
            // missing.
            if (i + 1 < parts.length) {
                try {
                    color = Color.parseColor(parts[i + 1]);
                } catch (IllegalArgumentException e) {
                    // Keeps the colour before it.
                }
            }
            values[i] = color;
        }
    }

    public int getType() {
        return type;
    }

    /** The ARGB colours, one per label of the type. */
    public int[] getValues() {
        return values;
    }

    /** The persisted form. */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(type);
        for (int value : values) {
            // Locale.ROOT keeps the hex digits ASCII in every locale. %08x pads to eight digits
            // and prints the int's bits, so opaque red prints as #ffff0000, which parseColor reads
            // back as the same int.
            builder.append(String.format(Locale.ROOT, " #%08x", value));
        }
        return builder.toString();
    }

    /**
     * The types a MultiColor can have: for each type, the labels of its colours. A type without
     * colours shows the disabled label.
     */
    public static class Definition {
        /** One type of one colour. */
        public static final Definition DEFAULT = new Definition(null, new CharSequence[][] {{""}}, null);

        private final CharSequence[][] labels;
        private final CharSequence disabledLabel;

        /** From an array resource whose items are string-array resources, one per type. */
        public Definition(Context context, @ArrayRes int arrayRes) {
            // The outer array's items are read as resource ids of string-arrays. A Definition
            // built this way has no disabled label.
            this(context, resourceIds(context.getResources(), arrayRes), 0);
        }

        /** From string-array resources, one per type. */
        public Definition(Context context, int[] arrayRes, @StringRes int disabledLabelRes) {
            this(context, textArrays(context.getResources(), arrayRes), text(context, disabledLabelRes));
        }

        /** From string resources: one array of label ids per type. */
        public Definition(Context context, int[][] labelIds, @StringRes int disabledLabelRes) {
            this(context, texts(context.getResources(), labelIds), text(context, disabledLabelRes));
        }

        public Definition(Context context, CharSequence[][] labels, CharSequence disabledLabel) {
            // The arrays are kept as given; getLabels returns the inner array itself.
            this.labels = labels;
            this.disabledLabel = disabledLabel;
        }

        public int getTypeCount() {
            return labels.length;
        }

        public CharSequence[] getLabels(int type) {
            // type must be between 0 and getTypeCount()-1; there is no bounds check here.
            return labels[type];
        }

        public CharSequence getDisabledLabel() {
            return disabledLabel;
        }

        private static int[] resourceIds(Resources resources, int arrayRes) {
            TypedArray array = resources.obtainTypedArray(arrayRes);
            int[] ids = new int[array.length()];
            for (int i = 0; i < ids.length; i++) {
                // An item that is not a resource reads as 0.
                ids[i] = array.getResourceId(i, 0);
            }
            array.recycle();
            return ids;
        }

        private static CharSequence text(Context context, int stringRes) {
            // A resource id of 0 means no label, which is stored as null.
            return stringRes == 0 ? null : context.getText(stringRes);
        }

        private static CharSequence[][] textArrays(Resources resources, int[] arrayRes) {
            CharSequence[][] texts = new CharSequence[arrayRes.length][];
            for (int i = 0; i < arrayRes.length; i++) {
                texts[i] = resources.getTextArray(arrayRes[i]);
            }
            return texts;
        }

        private static CharSequence[][] texts(Resources resources, int[][] labelIds) {
            CharSequence[][] texts = new CharSequence[labelIds.length][];
            for (int i = 0; i < labelIds.length; i++) {
                texts[i] = new CharSequence[labelIds[i].length];
                for (int j = 0; j < labelIds[i].length; j++) {
                    texts[i][j] = resources.getText(labelIds[i][j]);
                }
            }
            return texts;
        }
    }
}
