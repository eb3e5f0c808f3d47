package app.preference.attribute;

import android.content.res.Resources;

import text.NamedValue;

/**
 * Implementations differ only in what resolveResource and defaultValue return: strings or
 * UnitValue.
 */
public interface AttributeFactory {
    NamedValue newNamedValue(String name);

    Object resolveResource(Resources resources, int resId);

    Object defaultValue();
}
