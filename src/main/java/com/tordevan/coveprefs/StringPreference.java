/*
 * Holds a string setting along with its hint and its empty-text rule, which the dialog fragment
 * reads. setText persists the text and rebinds the row. SimpleSummaryProvider is a lazily created
 * singleton that formats the summary for this class and for RotaryPreference. Each class installs
 * it only when useSimpleSummaryProvider is true in its XML.
 */
package com.tordevan.coveprefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;

/**
 * A String, edited in a one-line dialog. XML: android:defaultValue,
 * app:coveprefs_editTextHint, app:coveprefs_allowEmptyString (false: OK is disabled while the
 * text is empty), app:coveprefs_useSimpleSummaryProvider.
 */
public class StringPreference extends DialogPreference {
    private String text;
    private CharSequence editTextHint;
    private boolean allowEmptyString;

    public StringPreference(Context context) {
        this(context, null);
    }

    public StringPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CovePrefs_StringPreference);
        editTextHint = a.getText(R.styleable.CovePrefs_StringPreference_coveprefs_editTextHint);
        // Empty text is refused unless the XML allows it.
        allowEmptyString = a.getBoolean(R.styleable.CovePrefs_StringPreference_coveprefs_allowEmptyString, false);
        if (a.getBoolean(R.styleable.CovePrefs_StringPreference_coveprefs_useSimpleSummaryProvider, false)) {
            setSummaryProvider(SimpleSummaryProvider.getInstance());
        }
        a.recycle();
        setDialogLayoutResource(R.layout.coveprefs_string_dialog);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        persistString(text);
        notifyChanged();
    }

    public CharSequence getEditTextHint() {
        return editTextHint;
    }

    public void setEditTextHint(CharSequence editTextHint) {
        this.editTextHint = editTextHint;
    }

    public void setEditTextHint(int editTextHintRes) {
        setEditTextHint(getContext().getText(editTextHintRes));
    }

    public boolean getAllowEmptyString() {
        return allowEmptyString;
    }

    public void setAllowEmptyString(boolean allowEmptyString) {
        this.allowEmptyString = allowEmptyString;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // A persisted string wins over the XML default. With neither, text becomes null.
        setText(getPersistedString((String) defaultValue));
    }

    /**
     * Shows the value as the summary: a StringPreference's text ("Not set" when empty), a
     * RotaryPreference's angle.
     */
    public static final class SimpleSummaryProvider implements Preference.SummaryProvider<Preference> {
        private static SimpleSummaryProvider instance;

        private SimpleSummaryProvider() {
        }

        public static SimpleSummaryProvider getInstance() {
            // Created on first use and then shared by every preference that installs it.
            if (instance == null) {
                instance = new SimpleSummaryProvider();
            }
            return instance;
        }

        @Override
        public CharSequence provideSummary(Preference preference) {
            // RotaryPreference is checked first. Any other preference that is not a
            // StringPreference fails the cast below.
            if (preference instanceof RotaryPreference) {
                return ((RotaryPreference) preference).getValueText();
            }
            String text = ((StringPreference) preference).getText();
            // TextUtils.isEmpty treats null like an empty string, so both show androidx's not_set
            // string.
            return TextUtils.isEmpty(text) ? preference.getContext().getString(androidx.preference.R.string.not_set) : text;
        }
    }
}
