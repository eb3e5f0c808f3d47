/*
 * Supplies the String-specific parts of a preference attribute: a DataStore key from a name, the
 * text of a string resource, and the empty string as the default. The same shared INSTANCE also
 * acts as a ViewModel factory.
 */
package app.preference.attribute;

import android.content.res.Resources;

import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;


import viewmodel.PlainViewModel;

/**
 * The type adapter of nodes whose preference stores a String. As a ViewModelProvider.Factory,
 * create ignores the requested class and returns a new PlainViewModel on each call.
 */
public final class StringAttributeFactory implements AttributeFactory, ViewModelProvider.Factory {
    @Override
    public Preferences.Key newKey(String name) {
        // A null name fails here with an exception before any key exists.
        Intrinsics.checkNotNullParameter(name, "name");
        return new Preferences.Key(name);
    }

    @Override
    public Object resolveResource(Resources resources, int resId) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // getString throws Resources.NotFoundException for an unknown ID, so resId must name a
        // string resource.
        String value = resources.getString(resId);
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    @Override
    public Object defaultValue() {
        // The value used when nothing has been assigned; it is never null.
        return "";
    }

    @Override
    public ViewModel create(Class cls) {
        return new PlainViewModel();
    }


    public static final StringAttributeFactory INSTANCE = new StringAttributeFactory();
}
