/*
 * A plain link node that adds nothing to AbstractLinkPref except its create method. That method
 * builds a LinkPreference from the manager's context, and the node uses no value factory.
 */
package com.tordevan.coveprefs.preftree;

import androidx.preference.PreferenceManager;

import com.tordevan.coveprefs.LinkPreference;

import kotlin.Unit;

import app.preference.attribute.AttributeFactory;
import prefdsl.PrefNodeParent;
import app.preference.attribute.UnsetAttributeFactory;

public class LinkPref extends AbstractLinkPref<LinkPreference, Unit> {

    /**
     * Link attributes are handled entirely by the base class.
     */
    public LinkPref(PrefNodeParent parent) {
        super(parent);
    }

    @Override
    public AttributeFactory getPreferenceTypeAdapter() {
        return UnsetAttributeFactory.INSTANCE;
    }

    @Override
    public LinkPreference create(PreferenceManager preferenceManager) {
        return new LinkPreference(preferenceManager.getContext());
    }
}
