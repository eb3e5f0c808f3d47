/*
 * Builds an AboutPreference node for the preference tree; the node supplies no value attribute
 * factory and creates the preference from the manager's context.
 */
package com.tordevan.coveprefs.preftree;

import androidx.preference.PreferenceManager;

import com.tordevan.coveprefs.AboutPreference;

import app.preference.attribute.AttributeFactory;
import app.preference.attribute.DialogPreferenceBase;
import prefdsl.PrefNodeParent;
import app.preference.attribute.UnsetAttributeFactory;

public class AboutPref extends DialogPreferenceBase {
    public AboutPref(PrefNodeParent parent) {}

    @Override
    public AttributeFactory getPreferenceTypeAdapter() {
        // The unset factory means this node carries no typed value of its own.
        return UnsetAttributeFactory.INSTANCE;
    }

    @Override
    public AboutPreference create(PreferenceManager preferenceManager) {
        return new AboutPreference(preferenceManager.getContext());
    }
}
