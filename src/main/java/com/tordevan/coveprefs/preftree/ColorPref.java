/*
 * Configures a ColorPreference dialog node whose stored value uses the int attribute factory. Both
 * inherited initialize signatures cast to ColorPreference and delegate to one typed overload. That
 * overload runs the dialog base setup, then resolves the widgets attribute. Widgets can come from
 * a literal number, a single integer resource, or a list of integer resources whose values are
 * OR-ed into one flag set. A later source in that order replaces the earlier value.
 */
package com.tordevan.coveprefs.preftree;

import android.content.res.Resources;

import app.preference.attribute.IntAttributeFactory;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.tordevan.coveprefs.ColorPreference;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.preference.attribute.Attribute;
import app.preference.attribute.AttributeFactory;
import app.preference.attribute.AttributeProperty;
import app.preference.attribute.DialogPreferenceBase;
import prefdsl.PrefNodeParent;
import app.preference.attribute.PreferenceAttributeBase;
import app.preference.attribute.UnsetAttribute;

public class ColorPref extends DialogPreferenceBase {
    private final AttributeProperty widgets = new AttributeProperty();

    public ColorPref(PrefNodeParent parent) {}

    @Override
    public AttributeFactory getPreferenceTypeAdapter() {
        // The preference's own value is handled as an int by this factory.
        return IntAttributeFactory.INSTANCE;
    }

    public final AttributeProperty getWidgets() {
        return widgets;
    }

    @Override
    public void initialize(DialogPreference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        // The DialogPreference overload funnels into the same typed initialize as the Preference
        // overload below.
        initialize((ColorPreference) preference, preferenceManager, parent);
    }

    @Override
    public ColorPreference create(PreferenceManager preferenceManager) {
        return new ColorPreference(preferenceManager.getContext());
    }

    @Override
    public void initialize(Preference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        initialize((ColorPreference) preference, preferenceManager, parent);
    }

    public void initialize(ColorPreference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        // Dialog base setup runs before widgets so its settings are applied first.
        super.initialize(preference, preferenceManager, parent);
        Resources resources = preferenceManager.getContext().getResources();
        Attribute widgets = this.widgets.getAttribute();
        Number literalWidgets = (Number) widgets.getValue();
        // Any Number literal is narrowed with intValue, so a Long beyond int range loses its high
        // bits.
        if (literalWidgets != null) {
            preference.setWidgets(literalWidgets.intValue());
        }
        if (widgets instanceof UnsetAttribute) {
            // Unset is not allowed for this attribute.
            throw null;
        }
        if (widgets.getResourceId() != 0) {
            // A single resource id is read as an integer resource and replaces the literal value
            // set above.
            preference.setWidgets(resources.getInteger(widgets.getResourceId()));
        }
        // Each listed resource is resolved with getInteger, so a missing id throws here. The
        // resolved flags are combined and applied.
        Iterable<Integer> resIds = widgets.getResourceIds();
        if (resIds != null) {
            // Presizes the list from the collection size, or 10 when the iterable's size is
            // unknown.
            ArrayList<Integer> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resIds, 10));
            for (Integer resId : resIds) {
                values.add(resources.getInteger(resId.intValue()));
            }
            // Starting at 0 means an empty list sets widgets to 0. Values 1 and 4 give 1 | 4 = 5.
            int flags = 0;
            for (Integer value : values) {
                flags |= value.intValue();
            }
            preference.setWidgets(flags);
        }
    }
}
