/*
 * Configures a RotaryPreference node with an int value and one extra attribute,
 * useSimpleSummaryProvider. The Preference overload casts and forwards to the typed initialize.
 * That method runs the base PrefNode setup, then resolves the attribute to a boolean, which can
 * come from a literal or from a resource. Only a resolved value equal to true installs the shared
 * simple summary provider. Every other outcome leaves the summary provider from the base setup
 * unchanged.
 */
package com.tordevan.coveprefs.preftree;

import android.content.res.Resources;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.tordevan.coveprefs.RotaryPreference;
import com.tordevan.coveprefs.StringPreference;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.preference.attribute.Attribute;
import app.preference.attribute.AttributeFactory;
import app.preference.attribute.AttributeProperty;
import app.preference.attribute.DpAttribute;
import app.preference.attribute.IntAttributeFactory;
import app.preference.attribute.LiteralAttribute;
import app.preference.attribute.PixelDimension;
import app.preference.attribute.PrefDependency;
import app.preference.attribute.PrefNode;
import prefdsl.PrefNodeParent;
import app.preference.attribute.PreferenceAttributeBase;
import app.preference.attribute.ResourceIdAttribute;
import app.preference.attribute.ResourceListAttribute;
import app.preference.attribute.UnsetAttribute;
import app.preference.attribute.UnspecifiedAttribute;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public class RotaryPref extends PrefNode {
    private final AttributeProperty useSimpleSummaryProvider = new AttributeProperty();

    public RotaryPref(PrefNodeParent parent) {}

    public final AttributeProperty getUseSimpleSummaryProvider() {
        return this.useSimpleSummaryProvider;
    }

    @Override
    public AttributeFactory getPreferenceTypeAdapter() {
        // The preference's own value is handled as an int.
        return IntAttributeFactory.INSTANCE;
    }

    @Override
    public void initialize(Preference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        // A preference not created by create must still be a RotaryPreference, or this cast
        // throws.
        initialize((RotaryPreference) preference, preferenceManager, parent);
    }

    @Override
    public RotaryPreference create(PreferenceManager preferenceManager) {
        return new RotaryPreference(preferenceManager.getContext());
    }

    public void initialize(RotaryPreference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        // Base setup runs first, so a summary provider installed here replaces any set earlier.
        super.initialize(preference, preferenceManager, parent);
        Resources resources = preferenceManager.getContext().getResources();
        
        Attribute attribute;

        attribute = this.useSimpleSummaryProvider.getAttribute();
        // Throws if the context has no Resources, before any attribute is inspected.
        Intrinsics.checkNotNull(resources);
        Boolean useSimpleSummaryProvider;

        // An unspecified or Unset attribute skips resolution and gives false.
        if (!(Intrinsics.areEqual(attribute, UnspecifiedAttribute.INSTANCE) || Intrinsics.areEqual(attribute, UnsetAttribute.INSTANCE))) {
            boolean value = true;
            Object literalValue;

            // Each attribute kind is checked in turn. A literal is taken as is, and a resource id
            // is converted by the target type. A resource list cannot become a single value and is
            // logged.
            if (!(attribute instanceof ResourceListAttribute)) {
                if (attribute instanceof LiteralAttribute) {
                    // The stored literal is used directly; it counts as enabled only if it equals
                    // Boolean true.
                    literalValue = ((LiteralAttribute) attribute).value;
                } else {
                    if (!(attribute instanceof DpAttribute)) {
                        if (!(attribute instanceof ResourceIdAttribute)) {
                            // Any attribute kind not matched above raises
                            // NoWhenBranchMatchedException rather than defaulting.
                            throw new NoWhenBranchMatchedException();
                        }
                        // Converts the resource to the literal type expected for this attribute.
                        KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
                        // The target type is compared with the KClass of each supported kind to
                        // choose the Resources getter.
                        boolean isBoolean = Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class));
                        if (isBoolean) {
                            // A bool resource is read with getBoolean, giving true or false
                            // directly.
                            literalValue = resources.getBoolean(attribute.getResourceId());
                        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(CharSequence.class))) {
                            Object text = resources.getText(attribute.getResourceId());
                            literalValue = (Boolean) text;
                        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
                            Object text = resources.getString(attribute.getResourceId());
                            literalValue = (Boolean) text;
                        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(PrefDependency.class))) {
                            String string = resources.getString(attribute.getResourceId());
                            Object dependency = new PrefDependency(string);
                            literalValue = (Boolean) dependency;
                        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(PixelDimension.class))) {
                            Object dimension = new PixelDimension(resources.getDimensionPixelSize(attribute.getResourceId()));
                            literalValue = (Boolean) dimension;
                        } else if (!Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
                            // Unsupported target types are logged under the PrefTree tag and
                            // resolve to null, which becomes false.
                            Log.e("PrefTree", "Resource of type " + Boolean.class.getName() + " cannot be converted into a literal value.");
                            literalValue = null;
                        } else {
                            Object integer;
                            try {
                                // Any failure while reading the integer resource is caught and
                                // turned into null, so the float fallback can run.
                                integer = resources.getInteger(((ResourceIdAttribute) attribute).resourceId);
                            } catch (Throwable th) {
                                integer = null;
                            }
                            literalValue = integer;
                            literalValue = (Boolean) literalValue;
                            if (literalValue == null) {
                                // The fallback reads a float resource and rounds it, so 2.6
                                // becomes 3.
                                Object fallback = MathKt.roundToInt(ResourcesCompat.getFloat(resources, attribute.getResourceId()));
                                literalValue = (Boolean) fallback;
                            }
                        }
                    } else {
                        Object dimension = new PixelDimension(MathKt.roundToInt(resources.getDisplayMetrics().density * ((DpAttribute) attribute).dp));
                        literalValue = (Boolean) dimension;
                    }
                }
            } else {
                // A resource list resolves to null here and so gives false below.
                Log.e("PrefTree", "ResourceListAttribute cannot be converted into a literal value.");
                literalValue = null;
            }

            // areEqual with true means null, false or any non-Boolean all yield false.
            if (!Intrinsics.areEqual(literalValue, true)) {
                value = false;
            }
            useSimpleSummaryProvider = Boolean.valueOf(value);
        } else {
            useSimpleSummaryProvider = false;
        }
        
        // Only true installs the shared SimpleSummaryProvider instance; false does not remove an
        // existing provider.
        if (useSimpleSummaryProvider == true) {
            preference.setSummaryProvider(StringPreference.SimpleSummaryProvider.getInstance());
        }
    }
}
