package app.preference.attribute;

import android.content.res.Resources;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.x0_2;

import app.ui.KotlinIntrinsics;

import extras.CreationData;

import text.NamedValue;

import viewmodel.PlainViewModel;

/**
 * The a and i overrides ignore the requested class and extras, and return a new PlainViewModel on
 * each call.
 */
public final class ViewModelAttributeFactory implements AttributeFactory, x0_2 {
    @Override
    public NamedValue newNamedValue(String name) {
        KotlinIntrinsics.checkNotNullParameter(name, "name");
        return new NamedValue(name);
    }

    @Override
    public Object resolveResource(Resources resources, int resId) {
        KotlinIntrinsics.checkNotNullParameter(resources, "resources");
        // getString throws Resources.NotFoundException for an unknown ID, so resId must name a
        // string resource.
        String s = resources.getString(resId);
        KotlinIntrinsics.checkNotNullExpressionValue(s, "getString(...)");
        return s;
    }

    @Override
    public Object defaultValue() {
        return "";
    }

    @Override
    public v0_2 a(Class cls) {
        return new PlainViewModel();
    }

    @Override
    public v0_2 i(Class cls, CreationData extras) {
        return a(cls);
    }


    public static final ViewModelAttributeFactory INSTANCE = new ViewModelAttributeFactory();
}
