package app.preference.attribute;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.datastore.preferences.core.Preferences;

/**
 * Every resource ID resolves to Unit.INSTANCE, and the default is the same, so the result
 * never depends on resource content.
 */
public final class UnsetAttributeFactory implements AttributeFactory {
    @Override
    public final Preferences.Key newKey(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new Preferences.Key(name);
    }

    @Override
    public final Object resolveResource(Resources resources, int resId) {
        // resources must still be non-null even though its content is never read.
        Intrinsics.checkNotNullParameter(resources, "resources");
        return Unit.INSTANCE;
    }

    @Override
    public final Object defaultValue() {
        return Unit.INSTANCE;
    }

    public static final UnsetAttributeFactory INSTANCE = new UnsetAttributeFactory();
}
