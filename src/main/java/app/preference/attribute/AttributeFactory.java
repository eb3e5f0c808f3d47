package app.preference.attribute;

import android.content.res.Resources;

import androidx.datastore.preferences.core.Preferences;

/**
 * Implementations differ only in what resolveResource and defaultValue return: a Boolean, an
 * Int, a String or Unit.
 */
public interface AttributeFactory {
    Preferences.Key newKey(String name);

    Object resolveResource(Resources resources, int resId);

    Object defaultValue();
}
