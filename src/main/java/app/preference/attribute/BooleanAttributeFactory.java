/*
 * Supplies what a Boolean preference node needs: a DataStore key under the given name, the value
 * of a boolean resource, and false as the default. One shared instance serves every node.
 */
package app.preference.attribute;

import android.content.res.Resources;

import androidx.datastore.preferences.core.Preferences;

/**
 * The type adapter of nodes whose preference stores a Boolean.
 */
public final class BooleanAttributeFactory implements AttributeFactory {
    @Override
    public final Preferences.Key newKey(String name) {
        return new Preferences.Key(name);
    }

    @Override
    public final Object resolveResource(Resources resources, int resId) {
        return resources.getBoolean(resId);
    }

    @Override
    public final Object defaultValue() {
        return false;
    }

    public static final BooleanAttributeFactory INSTANCE = new BooleanAttributeFactory();
}
