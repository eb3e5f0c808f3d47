/*
 * Supplies what an Int preference node needs: a DataStore key of the given name, an integer
 * resource's value, and 0 as the default. A single shared instance is used by every node.
 */
package app.preference.attribute;

import android.content.res.Resources;

import androidx.datastore.preferences.core.Preferences;

/**
 * The type adapter of nodes whose preference stores an Int.
 */
public final class IntAttributeFactory implements AttributeFactory {
    @Override
    public final Preferences.Key newKey(String name) {
        return new Preferences.Key(name);
    }

    @Override
    public final Object resolveResource(Resources resources, int resId) {
        return resources.getInteger(resId);
    }

    @Override
    public final Object defaultValue() {
        return 0;
    }

    public static final IntAttributeFactory INSTANCE = new IntAttributeFactory();
}
