package com.tordevan.coveprefs;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * A {@link LinkPreference} that persists whether it has been clicked, and hides itself once it
 * has been clicked.
 */
public class RatingRequestPreference extends LinkPreference
{
    public RatingRequestPreference(Context context) {
        this(context, null);
    }
    public RatingRequestPreference(Context context, AttributeSet attrs) {
        this(context, attrs, com.solrinia.digitalembersfree.R.attr.preferenceStyle);
    }

    public RatingRequestPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RatingRequestPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void performClick() {
        Intent intent = getIntent();
        super.performClick();
        // onClick took the intent away, so that the framework does not start it after onClick.
        setIntent(intent);
    }

    @Override
    public void onClick() {
        super.onClick();
        Intent intent = getIntent();
        setIntent(null);
        // A listener returning false vetoes the click: nothing is persisted, the preference stays
        // visible and no activity is started.
        if (callChangeListener(true)) {
            setClicked();

            // With no intent set, the click is still recorded and the preference still hides.
            if (intent != null) {
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // Without a default attribute the preference starts as not clicked.
        return a.getBoolean(index, false);
    }

    @Override
    public void onSetInitialValue(Object defaultValue) {
        // A stored true, or a true default when nothing is stored yet, hides the preference right
        // away.
        if (getPersistedBoolean(defaultValue == null ? false : (boolean) defaultValue)) {
            setClicked();
        }
    }

    /**
     * Mark this preference as clicked. The clicked state is persisted and the preference
     * is hidden.
     */
    public void setClicked() {
        persistBoolean(true);
        setVisible(false);
        notifyDependencyChange(shouldDisableDependents());
        notifyChanged();
    }
}
