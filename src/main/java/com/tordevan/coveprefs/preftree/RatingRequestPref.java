/*
 * A link node whose preference value is a Boolean. It reuses the URI attributes from
 * AbstractLinkPref and creates a RatingRequestPreference from the manager's context.
 */
package com.tordevan.coveprefs.preftree;

import app.preference.attribute.BooleanAttributeFactory;
import androidx.preference.PreferenceManager;

import com.tordevan.coveprefs.RatingRequestPreference;

import app.preference.attribute.AttributeFactory;
import prefdsl.PrefNodeParent;

public class RatingRequestPref extends AbstractLinkPref<RatingRequestPreference, Boolean> {
    public RatingRequestPref(PrefNodeParent parent) {
        super(parent);
    }

    @Override
    public AttributeFactory getPreferenceTypeAdapter() {
        // The boolean factory sets the type of this node's own stored value.
        return BooleanAttributeFactory.INSTANCE;
    }

    @Override
    public RatingRequestPreference create(PreferenceManager preferenceManager) {
        return new RatingRequestPreference(preferenceManager.getContext());
    }
}
