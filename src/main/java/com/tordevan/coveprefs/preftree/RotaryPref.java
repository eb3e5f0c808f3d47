package com.tordevan.coveprefs.preftree;

import android.content.res.Resources;
import android.util.Log;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.c1_2;
import androidx.lifecycle.y0_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.tordevan.coveprefs.RotaryPreference;
import com.tordevan.coveprefs.StringPreference;

import core.ResultFailure;

import reflect.TypeReflection;
import reflect.TypeToken;

import app.preference.attribute.Attribute;
import app.preference.attribute.AttributeFactory;
import app.preference.attribute.AttributeProperty;
import app.preference.attribute.DpAttribute;
import app.preference.attribute.LiteralAttribute;
import app.preference.attribute.PixelDimension;
import app.preference.attribute.PrefDependency;
import app.preference.attribute.PrefNode;
import prefdsl.PrefNodeArgs;
import app.preference.attribute.PreferenceAttributeBase;
import app.preference.attribute.ResourceIdAttribute;
import app.preference.attribute.ResourceListAttribute;
import app.preference.attribute.UnsetAttribute;

import app.ui.KotlinIntrinsics;
import runtime.MathUtils;
import runtime.ResultUtils;

/**
 * Node for a RotaryPreference. Its one attribute decides whether StringPreference's simple summary
 * provider is installed.
 */
public class RotaryPref extends PrefNode {
    private final AttributeProperty useSimpleSummaryProvider = new AttributeProperty();

    public RotaryPref(PrefNodeArgs args) {}

    public final AttributeProperty getUseSimpleSummaryProvider() {
        return this.useSimpleSummaryProvider;
    }

    @Override
    public AttributeFactory getPreferenceTypeAdapter() {
        return y0_2.c;
    }

    @Override
    public void initialize(Preference preference, PreferenceManager preferenceManager, PreferenceAttributeBase preferenceTree) {
        initialize((RotaryPreference) preference, preferenceManager, preferenceTree);
    }

    @Override
    public RotaryPreference create(PreferenceManager preferenceManager) {
        return new RotaryPreference(preferenceManager.getContext());
    }

    public void initialize(RotaryPreference preference, PreferenceManager preferenceManager, PreferenceAttributeBase preferenceTree) {
        super.initialize(preference, preferenceManager, preferenceTree);
        Resources resources = preferenceManager.getContext().getResources();
        
        Attribute tmpAttribute;

        tmpAttribute = this.useSimpleSummaryProvider.getAttribute();
        // Resources are needed below to convert resource-id attributes.
        KotlinIntrinsics.checkNotNull(resources);
        Boolean useSimpleSummaryProvider;

        // The attribute compared here and the unset attribute both resolve to false without any
        // conversion.
        if (!(KotlinIntrinsics.areEqual(tmpAttribute, c1_2.k) || KotlinIntrinsics.areEqual(tmpAttribute, UnsetAttribute.INSTANCE))) {
            boolean value = true;
            String message;
            Object literalValue;

            // A resource list has no single literal value, so it is logged and treated as false.
            if (!(tmpAttribute instanceof ResourceListAttribute)) {
                if (tmpAttribute instanceof LiteralAttribute) {
                    literalValue = ((LiteralAttribute) tmpAttribute).value;
                } else {
                    if (!(tmpAttribute instanceof DpAttribute)) {
                        if (!(tmpAttribute instanceof ResourceIdAttribute)) {
                            // Any attribute type not handled in these branches ends in an
                            // exception.
                            throw new a0_2(0);
                        }
                        // Converts the resource to the literal type expected for this attribute.
                        TypeToken type = TypeReflection.reflected(Boolean.class);
                        boolean isBoolean = KotlinIntrinsics.areEqual(type, TypeReflection.reflected(boolean.class));
                        if (isBoolean) {
                            literalValue = androidx.activity.g_2.e(tmpAttribute, resources);
                        } else if (KotlinIntrinsics.areEqual(type, TypeReflection.reflected(CharSequence.class))) {
                            Object text = resources.getText(tmpAttribute.getResourceId());
                            literalValue = (Boolean) text;
                        } else if (KotlinIntrinsics.areEqual(type, TypeReflection.reflected(String.class))) {
                            Object text = resources.getString(tmpAttribute.getResourceId());
                            literalValue = (Boolean) text;
                        } else if (KotlinIntrinsics.areEqual(type, TypeReflection.reflected(PrefDependency.class))) {
                            String string = resources.getString(tmpAttribute.getResourceId());
                            Object dependency = new PrefDependency(string);
                            literalValue = (Boolean) dependency;
                        } else if (KotlinIntrinsics.areEqual(type, TypeReflection.reflected(PixelDimension.class))) {
                            Object dimension = new PixelDimension(resources.getDimensionPixelSize(tmpAttribute.getResourceId()));
                            literalValue = (Boolean) dimension;
                        } else if (!KotlinIntrinsics.areEqual(type, TypeReflection.reflected(int.class))) {
                            TypeToken type2 = TypeReflection.reflected(Boolean.class);
                            Log.e("PrefTree", "Resource of type " + type2.getName() + " cannot be converted into a literal value.");
                            literalValue = null;
                        } else {
                            Object obj;
                            try {
                                obj = resources.getInteger(((ResourceIdAttribute) tmpAttribute).resourceId);
                            } catch (Throwable th) {
                                obj = ResultUtils.createFailure(th);
                            }
                            literalValue = obj instanceof ResultFailure ? null : obj;
                            literalValue = (Boolean) literalValue;
                            if (literalValue == null) {
                                Object fallback = androidx.activity.g_2.f(tmpAttribute, resources);
                                literalValue = (Boolean) fallback;
                            }
                        }
                    } else {
                        // Dp is converted to pixels by rounding density times dp. For example,
                        // density 1.5 × 16 dp gives 24 px.
                        Object dimension = new PixelDimension(MathUtils.roundToInt(resources.getDisplayMetrics().density * ((DpAttribute) tmpAttribute).dp));
                        literalValue = (Boolean) dimension;
                    }
                }
            } else {
                message = "ResourceListAttribute cannot be converted into a literal value.";
                Log.e("PrefTree", message);
                literalValue = null;
            }

            // Only a value equal to Boolean true enables the provider. A null or any other value
            // leaves it false.
            if (!KotlinIntrinsics.areEqual(literalValue, true)) {
                value = false;
            }
            useSimpleSummaryProvider = Boolean.valueOf(value);
        } else {
            useSimpleSummaryProvider = false;
        }
        
        // The provider is only ever set here, never cleared, so a preference that already has a
        // summary provider keeps it when this resolves to false.
        if (useSimpleSummaryProvider == true) {
            preference.setSummaryProvider(StringPreference.SimpleSummaryProvider.getInstance());
        }
    }
}
