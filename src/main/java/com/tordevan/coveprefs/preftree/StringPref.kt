/*
 * Builds and configures a StringPreference from attribute properties. create makes the preference
 * from the PreferenceManager's context. initialize, reached through the DialogPreference override,
 * runs the base setup and then applies the summary provider, the EditText hint and the
 * empty-string flag. Each attribute is resolved by the private literalValue extension, which maps
 * literal, dp and resource-id attributes to a typed value and yields null for unspecified, unset
 * or unsupported ones.
 */
package com.tordevan.coveprefs.preftree

import android.content.res.Resources
import android.util.Log
import androidx.preference.DialogPreference
import androidx.preference.PreferenceManager
import app.preference.attribute.Attribute
import app.preference.attribute.AttributeFactory
import app.preference.attribute.AttributeProperty
import app.preference.attribute.DialogPreferenceBase
import app.preference.attribute.DpAttribute
import app.preference.attribute.LiteralAttribute
import app.preference.attribute.PixelDimension
import app.preference.attribute.PrefDependency
import prefdsl.PrefNodeParent
import app.preference.attribute.PreferenceAttributeBase
import app.preference.attribute.ResourceIdAttribute
import app.preference.attribute.ResourceListAttribute
import app.preference.attribute.UnsetAttribute
import app.preference.attribute.UnspecifiedAttribute
import androidx.core.content.res.ResourcesCompat
import app.preference.attribute.StringAttributeFactory
import com.tordevan.coveprefs.StringPreference
import kotlin.math.roundToInt

/**
 * Builder for a [StringPreference].
 */
open class StringPref(parent: PrefNodeParent) : DialogPreferenceBase() {

    /**
     * Enable a simple summary for this preference that reflects the current preference value.
     */
    val useSimpleSummaryProvider = AttributeProperty()

    /**
     * The hint of the EditText in the dialog.
     */
    val editTextHint = AttributeProperty()

    /**
     * Boolean copied to the preference's allowEmptyString in initialize; if it is left
     * unspecified, the preference keeps its own value.
     */
    val allowEmptyString = AttributeProperty()

    override fun getPreferenceTypeAdapter(): AttributeFactory =
        StringAttributeFactory.INSTANCE

    override fun create(preferenceManager: PreferenceManager): StringPreference =
        StringPreference(preferenceManager.context)

    fun initialize(preference: StringPreference,
        preferenceManager: PreferenceManager, parent: PreferenceAttributeBase) {
        super.initialize(preference, preferenceManager, parent)
        val context = preferenceManager.context
        val resources = context.resources

        // Only a value resolving to true installs the simple summary provider; false or an
        // unresolved attribute leaves the current provider in place.
        if (useSimpleSummaryProvider.attribute.literalValue<Boolean>(resources) == true) {
            preference.summaryProvider = StringPreference.SimpleSummaryProvider.getInstance()
        }

        // The hint steps run in order: any value is set first, an unset attribute clears the hint,
        // and a non-null resource id is applied last, so it overrides either.
        val hintAttribute = editTextHint.attribute
        hintAttribute.value?.let { preference.setEditTextHint(it as CharSequence) }
        if (hintAttribute is UnsetAttribute) preference.setEditTextHint(null)
        hintAttribute.resourceId.takeIf { it != Resources.ID_NULL }?.let {
            preference.setEditTextHint(it)
        }
        hintAttribute.resourceIds

        val allowEmptyStringValue = allowEmptyString.attribute.literalValue<Boolean>(context.resources)
        if (allowEmptyStringValue != null) {
            preference.allowEmptyString = allowEmptyStringValue
        } else if (allowEmptyString.attribute == UnsetAttribute.INSTANCE) {
            throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
        }
    }

    /**
     * Base-class entry point that casts to StringPreference, so passing any other DialogPreference
     * throws ClassCastException.
     */
    override fun initialize(preference: DialogPreference, preferenceManager: PreferenceManager, parent: PreferenceAttributeBase): Unit =
        initialize(preference as StringPreference, preferenceManager, parent)
}

/**
 * Resolves this attribute into a literal value of type [T], or null if it has none.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> Attribute.literalValue(resources: Resources): T? = when (this) {
    // Unspecified and unset both resolve to null, so callers that must tell them apart compare the
    // attribute directly.
    UnspecifiedAttribute.INSTANCE, UnsetAttribute.INSTANCE -> null
    is ResourceListAttribute -> {
        Log.e("PrefTree", "ResourceListAttribute cannot be converted into a literal value.")
        null
    }
    is LiteralAttribute -> value as T?
    is DpAttribute -> PixelDimension((resources.displayMetrics.density * dp).roundToInt()) as T
    is ResourceIdAttribute -> when (T::class) {
        Boolean::class -> resources.getBoolean(resourceId) as T?
        CharSequence::class -> resources.getText(resourceId) as T
        String::class -> resources.getString(resourceId) as T
        PrefDependency::class -> PrefDependency(resources.getString(resourceId)) as T
        PixelDimension::class -> PixelDimension(resources.getDimensionPixelSize(resourceId)) as T
        // An integer resource is read with getInteger. If that throws, the same id is read as a
        // float and rounded, so 2.6 yields 3.
        Int::class -> runCatching { resources.getInteger(resourceId) }.getOrNull() as T?
            ?: ResourcesCompat.getFloat(resources, resourceId).roundToInt() as T?
        else -> {
            Log.e("PrefTree", "Resource of type " + T::class.simpleName +
                " cannot be converted into a literal value.")
            null
        }
    }
    else -> throw NoWhenBranchMatchedException()
}
