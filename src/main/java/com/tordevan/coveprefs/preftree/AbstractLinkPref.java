/*
 * Shared base for link nodes that copies three string attributes (a URI, a backup URI and a URI
 * format argument) onto a LinkPreference subtype. The Preference-typed initialize casts and hands
 * off to the typed overload. That overload runs the common PrefNode setup first, then applies each
 * attribute through the same sequence of steps. Subclasses supply create and the value factory.
 */
package com.tordevan.coveprefs.preftree;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.tordevan.coveprefs.LinkPreference;

import app.preference.attribute.Attribute;
import app.preference.attribute.AttributeProperty;
import app.preference.attribute.PrefNode;
import prefdsl.PrefNodeParent;
import app.preference.attribute.PreferenceAttributeBase;
import app.preference.attribute.UnsetAttribute;

public abstract class AbstractLinkPref<P extends LinkPreference, V> extends PrefNode {
    private final AttributeProperty uri = new AttributeProperty();

    private final AttributeProperty backupUri = new AttributeProperty();

    private final AttributeProperty uriFormatArg = new AttributeProperty();

    public AbstractLinkPref(PrefNodeParent parent) {}

    public final AttributeProperty getUri() {
        return uri;
    }

    public final AttributeProperty getBackupUri() {
        return backupUri;
    }

    public final AttributeProperty getUriFormatArg() {
        return uriFormatArg;
    }

    @Override
    public void initialize(final Preference preference, PreferenceManager preferenceManager, final PreferenceAttributeBase parent) {
        // P erases to LinkPreference, so this cast fails here only for a preference that is not a
        // LinkPreference.
        initialize((P) preference, preferenceManager, parent);
    }

    public void initialize(final P preference, PreferenceManager preferenceManager, final PreferenceAttributeBase parent) {
        // Common setup runs before the link attributes, so values set here are applied after the
        // base ones.
        super.initialize(preference, preferenceManager, parent);
        Attribute uri = this.uri.getAttribute();
        String uriValue = (String) uri.getValue();
        // The checks run in a fixed order and later ones win. A literal string is set first. An
        // Unset attribute then clears the value to null. A nonzero resource id finally calls the
        // resource overload, so a uri given as an id ends in setUri(id).
        if (uriValue != null) {
            preference.setUri(uriValue);
        }
        if (uri instanceof UnsetAttribute) {
            preference.setUri(null);
        }
        if (uri.getResourceId() != 0) {
            preference.setUri(uri.getResourceId());
        }
        uri.getResourceIds();
        Attribute backupUri = this.backupUri.getAttribute();
        uriValue = (String) backupUri.getValue();
        // Backup URI follows the same literal, then Unset, then resource-id order as the URI
        // above.
        if (uriValue != null) {
            preference.setBackupUri(uriValue);
        }
        if (backupUri instanceof UnsetAttribute) {
            preference.setBackupUri(null);
        }
        if (backupUri.getResourceId() != 0) {
            preference.setBackupUri(backupUri.getResourceId());
        }
        backupUri.getResourceIds();
        Attribute uriFormatArg = this.uriFormatArg.getAttribute();
        String formatArgValue = (String) uriFormatArg.getValue();
        // The format argument is resolved with that same three-step order.
        if (formatArgValue != null) {
            preference.setUriFormatArg(formatArgValue);
        }
        if (uriFormatArg instanceof UnsetAttribute) {
            preference.setUriFormatArg(null);
        }
        if (uriFormatArg.getResourceId() != 0) {
            preference.setUriFormatArg(uriFormatArg.getResourceId());
        }
        uriFormatArg.getResourceIds();
    }
}
