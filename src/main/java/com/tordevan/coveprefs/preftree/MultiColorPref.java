/*
 * Configures a MultiColorPreference dialog node whose value uses the string factory. Colour
 * definitions are chosen once, in create. A definition builder set through multiColorDefinition or
 * rangeTo wins first. Otherwise the multiColorDefinition attribute is used, and failing both, the
 * default definition. initialize handles only the widgets attribute, using the same literal,
 * single-resource and OR-ed resource list steps as ColorPref.
 */
package com.tordevan.coveprefs.preftree;

import android.content.Context;
import android.content.res.Resources;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.tordevan.coveprefs.MultiColorPreference;
import com.tordevan.coveprefs.utils.MultiColor;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.preference.attribute.Attribute;
import app.preference.attribute.AttributeFactory;
import app.preference.attribute.AttributeProperty;
import app.preference.attribute.DialogPreferenceBase;
import prefdsl.PrefNodeParent;
import app.preference.attribute.PreferenceAttributeBase;
import app.preference.attribute.UnsetAttribute;
import app.preference.attribute.StringAttributeFactory;

public class MultiColorPref extends DialogPreferenceBase {

    private final AttributeProperty widgets = new AttributeProperty();

    /**
     * The MultiColor.Definition to use when no definition builder is set.
     */
    private final AttributeProperty multiColorDefinition = new AttributeProperty();

    public MultiColorPref(PrefNodeParent parent) {}

    public final AttributeProperty getMultiColorDefinition() {
        return this.multiColorDefinition;
    }

    @Override
    public AttributeFactory getPreferenceTypeAdapter() {
        // The preference's own value is handled as a string by this factory.
        return StringAttributeFactory.INSTANCE;
    }

    public final AttributeProperty getWidgets() {
        return widgets;
    }

    @Override
    public void initialize(DialogPreference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        initialize((MultiColorPreference) preference, preferenceManager, parent);
    }

    @Override
    public MultiColorPreference create(PreferenceManager preferenceManager) {
        // The definition is fixed at construction time, so attributes applied later in initialize
        // cannot change it.
        MultiColor.Definition definition = null;
        Context context = preferenceManager.getContext();

        // A builder may still return null, which falls through to the attribute path below.
        if (multiColorDefinitionBuilder != null) {
            definition = multiColorDefinitionBuilder.build(context);
        }

        if (definition == null) {
            // A literal must be a MultiColor.Definition or null; other types throw
            // ClassCastException on this cast.
            Attribute multiColorDefinition = this.multiColorDefinition.getAttribute();
            definition = (MultiColor.Definition) multiColorDefinition.getValue();
            // Unset discards any literal so the default can apply.
            if (multiColorDefinition instanceof UnsetAttribute) {
                definition = null;
            }
            // A single resource id builds a definition from that resource and replaces the
            // literal.
            if (multiColorDefinition.getResourceId() != 0) {
                definition = new MultiColor.Definition(context, multiColorDefinition.getResourceId());
            }
            // A resource list, when present, overrides a single id and is passed as an int array
            // with 0 as the third argument.
            List<Integer> resIds = multiColorDefinition.getResourceIds();
            if (resIds != null) {
                definition = new MultiColor.Definition(context, CollectionsKt.toIntArray(resIds), 0);
            }
        }

        // Guarantees a non-null definition for the constructor, for example when the attribute is
        // unspecified and no builder is set.
        if (definition == null) definition = MultiColor.Definition.DEFAULT;

        return new MultiColorPreference(context, definition);
    }

    @Override
    public void initialize(Preference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        initialize((MultiColorPreference) preference, preferenceManager, parent);
    }

    public void initialize(MultiColorPreference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        // Dialog base setup runs before widgets so its values are applied first.
        super.initialize(preference, preferenceManager, parent);
        Resources resources = preferenceManager.getContext().getResources();
        Attribute widgets = this.widgets.getAttribute();
        Number literalWidgets = (Number) widgets.getValue();
        if (literalWidgets != null) {
            // A Number literal is narrowed with intValue.
            preference.setWidgets(literalWidgets.intValue());
        }
        if (widgets instanceof UnsetAttribute) {
            // Unset is not allowed for this attribute.
            throw null;
        }
        if (widgets.getResourceId() != 0) {
            // A single integer resource replaces the literal widgets value.
            preference.setWidgets(resources.getInteger(widgets.getResourceId()));
        }
        // Listed resources are resolved, so a missing id throws, and their flags are combined and
        // applied.
        Iterable<Integer> resIds = widgets.getResourceIds();
        if (resIds != null) {
            ArrayList<Integer> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resIds, 10));
            for (Integer resId : resIds) {
                values.add(resources.getInteger(resId.intValue()));
            }
            // Flags start at 0, so an empty list clears widgets; resources 2 and 8 give 10.
            int flags = 0;
            for (Integer value : values) {
                flags |= value.intValue();
            }
            preference.setWidgets(flags);
        }
    }

    /*===================================================================================*
     *===========================      Builder Methods        ===========================*
     *===================================================================================*/

    private MultiColorDefinitionBuilder multiColorDefinitionBuilder;

    /**
     * Null until multiColorDefinition, rangeTo or the setter supplies one; create then checks it.
     */
    public final MultiColorDefinitionBuilder getMultiColorDefinitionBuilder() {
        return multiColorDefinitionBuilder;
    }

    public final void setMultiColorDefinitionBuilder(MultiColorDefinitionBuilder multiColorDefinitionBuilder) {
        this.multiColorDefinitionBuilder = multiColorDefinitionBuilder;
    }

    /**
     * A fresh builder is configured by init and only then stored, replacing any earlier builder.
     * If init throws, the previous builder stays.
     */
    public final void multiColorDefinition(Function1<? super MultiColorDefinitionBuilder, Unit> init) {
        MultiColorDefinitionBuilder builder = new MultiColorDefinitionBuilder();
        init.invoke(builder);
        setMultiColorDefinitionBuilder(builder);
    }

    /**
     * Sets the definition builder used by {@link #create}. The receiving property is not used.
     * @param builder A builder to build the definition.
     */
    public final void rangeTo(AttributeProperty property, MultiColorDefinitionBuilder builder) {
        // This gives the same result as setMultiColorDefinitionBuilder.
        multiColorDefinitionBuilder = builder;
    }
}
