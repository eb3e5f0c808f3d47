/*
 * Edits the preference's text in an EditText. onBindDialogView fills in the hint and the text and
 * starts watching edits. afterTextChanged enables or disables OK after every edit. onDialogClosed
 * offers the text to the change listener and stores it on OK.
 */
package com.tordevan.coveprefs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

/** The dialog of a StringPreference: its text in an EditText; OK persists it. */
public class StringPreferenceDialogFragment extends PreferenceDialogFragmentCompat implements TextWatcher {
    private EditText editText;

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        StringPreference preference = (StringPreference) getPreference();
        editText = view.findViewById(R.id.coveprefs_editText);
        editText.setHint(preference.getEditTextHint());
        editText.setText(preference.getText());
        // The watcher is added after setText, so filling in the stored text does not run
        // afterTextChanged while there is no dialog button yet.
        editText.addTextChangedListener(this);
    }

    @Override
    protected boolean needInputMethod() {
        // Asks the base class to bring up the soft keyboard with the dialog.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The OK button exists only once the dialog is started, so the first check runs here
        // rather than at bind time. Example: an empty stored text with allowEmptyString false
        // opens with OK disabled.
        afterTextChanged(editText.getText());
    }

    /** Without allowEmptyString, OK is disabled while the text is empty. */
    @Override
    public void afterTextChanged(Editable s) {
        Dialog dialog = getDialog();
        // Only an AlertDialog offers getButton; any other dialog is left unchanged.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(
                    s.length() > 0 || ((StringPreference) getPreference()).getAllowEmptyString());
        }
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // The text is read on cancel too, but it is stored only on OK and only if the listener
        // accepts it.
        String text = editText.getText().toString();
        StringPreference preference = (StringPreference) getPreference();
        if (positiveResult && preference.callChangeListener(text)) {
            preference.setText(text);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
