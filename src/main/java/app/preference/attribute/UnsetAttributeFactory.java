package app.preference.attribute;

import android.content.res.Resources;

import app.ui.KotlinIntrinsics;

import core.UnitValue;

import text.NamedValue;

/**
 * Every resource ID resolves to UnitValue.INSTANCE, and the default is the same, so the result
 * never depends on resource content.
 */
public final class UnsetAttributeFactory implements AttributeFactory {
    @Override
    public final NamedValue newNamedValue(String name) {
        KotlinIntrinsics.checkNotNullParameter(name, "name");
        return new NamedValue(name);
    }

    @Override
    public final Object resolveResource(Resources resources, int resId) {
        // resources must still be non-null even though its content is never read.
        KotlinIntrinsics.checkNotNullParameter(resources, "resources");
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object defaultValue() {
        return UnitValue.INSTANCE;
    }

    public static final UnsetAttributeFactory INSTANCE = new UnsetAttributeFactory();
}
