/*
 * Adds two optional text labels on either side of the seek bar. They are inserted into the bar's
 * parent row the first time a view binds, then refreshed on every bind from the stored texts,
 * which the setters change before rebinding.
 */
package com.tordevan.coveprefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SeekBarPreference;

/**
 * A SeekBarPreference with a label at each end of the bar. XML: app:coveprefs_leftLabel,
 * app:coveprefs_rightLabel, and SeekBarPreference's attributes.
 */
public class LabeledSeekBarPreference extends SeekBarPreference {
    /**
     * A null label is hidden rather than left blank.
     */
    private CharSequence leftLabel;
    private CharSequence rightLabel;

    public LabeledSeekBarPreference(Context context) {
        this(context, null);
    }

    public LabeledSeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CovePrefs_LabeledSeekBarPreference);
        leftLabel = a.getText(R.styleable.CovePrefs_LabeledSeekBarPreference_coveprefs_leftLabel);
        rightLabel = a.getText(R.styleable.CovePrefs_LabeledSeekBarPreference_coveprefs_rightLabel);
        a.recycle();
    }

    public void setLeftLabel(CharSequence leftLabel) {
        this.leftLabel = leftLabel;
        notifyChanged();
    }

    public void setLeftLabel(int leftLabelRes) {
        setLeftLabel(getContext().getText(leftLabelRes));
    }

    public void setRightLabel(CharSequence rightLabel) {
        this.rightLabel = rightLabel;
        notifyChanged();
    }

    public void setRightLabel(int rightLabelRes) {
        setRightLabel(getContext().getText(rightLabelRes));
    }

    /** Puts the labels beside the bar, once per row view. */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The bar comes from androidx's seekbar layout; its parent is the row that gets the
        // labels.
        View bar = holder.findViewById(androidx.preference.R.id.seekbar);
        ViewGroup row = (ViewGroup) bar.getParent();
        // Row views are recycled, so this check keeps a second pair from being added when a view
        // binds again.
        if (row.findViewById(R.id.coveprefs_seekBarPlusLabelLeft) == null) {
            LayoutInflater inflater = LayoutInflater.from(row.getContext());
            // Inserted at the bar's index, which pushes the bar one place right.
            row.addView(inflater.inflate(R.layout.coveprefs_seekbar_label_left, row, false), row.indexOfChild(bar));
            // The index is read again after the left label moved the bar, e.g. bar at 0: left at
            // 0, bar to 1, right at 2.
            row.addView(inflater.inflate(R.layout.coveprefs_seekbar_label_right, row, false), row.indexOfChild(bar) + 1);
        }
        // Set on every bind so a reused row shows this preference's labels.
        label(row.findViewById(R.id.coveprefs_seekBarPlusLabelLeft), leftLabel);
        label(row.findViewById(R.id.coveprefs_seekBarPlusLabelRight), rightLabel);
    }

    private static void label(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
