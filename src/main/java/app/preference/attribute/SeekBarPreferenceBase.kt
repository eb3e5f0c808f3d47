/*
 * Configures a SeekBarPreference from the node's attribute properties, storing the preference as
 * an Int through IntAttributeFactory. Each property holds an unresolved attribute. initialize
 * turns it into a value through maybeResolve, using the preference manager's resources, and copies
 * that value onto the preference, setting the range first. range is a shorthand that writes
 * literal min, max and increment attributes, and nothing is resolved until a later initialize
 * reads them.
 */
package app.preference.attribute

import android.content.res.Resources
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.PreferenceManager
import kotlin.math.roundToInt

abstract class SeekBarPreferenceBase : PrefNode() {
    override fun getPreferenceTypeAdapter(): AttributeFactory = IntAttributeFactory.INSTANCE
    val min = AttributeProperty()
    val max = AttributeProperty()
    val seekBarIncrement = AttributeProperty()
    val adjustable = AttributeProperty(true)
    val showSeekBarValue: AttributeProperty = AttributeProperty(false)
    val updatesContinuously: AttributeProperty = AttributeProperty(false)

    // Resolves an attribute into a literal of type T; unspecified and unset attributes give null.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> Attribute.maybeResolve(resources: Resources): T? =
        when (this) {
            // Unspecified and unset both give null, and initialize tells them apart afterwards. A
            // dp value becomes whole pixels by rounding density × dp, so 10 dp at density 2.625
            // gives 26.
            UnspecifiedAttribute.INSTANCE, UnsetAttribute.INSTANCE -> null
            is ResourceListAttribute -> {
                // Logged rather than thrown, so initialize falls back to its default.
                Log.e("PrefTree", "ResourceListAttribute cannot be converted into a literal value.")
                null
            }
            is LiteralAttribute -> value as T?
            is DpAttribute -> PixelDimension((resources.displayMetrics.density * dp).roundToInt()) as T?
            is ResourceIdAttribute -> when (T::class) {
                // The reified T picks the resource getter. For Int, getInteger is tried first; if
                // it throws, the resource is read as a float and rounded, so 2.6 gives 3.
                Boolean::class -> resources.getBoolean(resourceId) as T?
                CharSequence::class -> resources.getText(resourceId) as T?
                String::class -> resources.getString(resourceId) as T?
                PrefDependency::class -> PrefDependency(resources.getString(resourceId)) as T?
                PixelDimension::class -> PixelDimension(resources.getDimensionPixelSize(resourceId)) as T?
                Int::class -> runCatching { resources.getInteger(resourceId) }.getOrNull() as T?
                    ?: ResourcesCompat.getFloat(resources, resourceId).roundToInt() as T?
                else -> {
                    // Unsupported target types are logged and resolve to null.
                    Log.e(
                        "PrefTree", "Resource of type " + T::class.simpleName +
                        " cannot be converted into a literal value."
                    )
                    null
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

    open fun initialize(preference: SeekBarPreference, preferenceManager: PreferenceManager, parent: PreferenceAttributeBase?) {
        super.initialize(preference, preferenceManager, null)
        val resources = preferenceManager.context.resources

        val unresolvedMin = min.attribute

        // From here on the local min shadows the property. max is still read as a property on the
        // next line, and then it is shadowed too.
        val min = unresolvedMin.maybeResolve<Int>(resources) ?: 0
        val unresolvedMax = max.attribute
        var max = unresolvedMax.maybeResolve<Int>(resources) ?: 100
        // An inverted range collapses to min, e.g. min 50 with max 20 gives 50..50.
        if (max < min) {
            max = min
        }
        // SeekBarPreference clamps min to the current max and max to the current min. If the
        // current range is 0..100 and the new one is 150..200, setting min first would clamp it to
        // 100. So max goes first, after min is lowered out of the way if the new max is below the
        // current min.
        if (min > preference.max) {
            if (max < preference.min) {
                preference.min = Integer.MIN_VALUE
            }
            preference.max = max
            preference.min = min
        } else {
            // Here min is no higher than the current max, so setting it first is not clamped. For
            // example, going from 0..100 to 20..50 sets 20 and then 50.
            preference.min = min
            preference.max = max
        }

        val unresolvedIncrement = seekBarIncrement.attribute
        // A resolved value is applied. An unspecified attribute keeps the preference's current value.
        // An explicit UnsetAttribute throws, since the property is non-null.
        unresolvedIncrement.maybeResolve<Int>(resources)?.let {
            preference.seekBarIncrement = it
        } ?: run {
            // ResourceListAttribute values and unsupported types also resolve to null, but they
            // are not UnsetAttribute, so they keep the current value instead of throwing.
            if (seekBarIncrement.attribute == UnsetAttribute.INSTANCE) {
                throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
            }
        }

        val unresolvedAdjustable = adjustable.attribute
        // Same rule as the increment.
        unresolvedAdjustable.maybeResolve<Boolean>(resources)?.let {
            preference.isAdjustable = it
        } ?: run {
            if (adjustable.attribute == UnsetAttribute.INSTANCE) {
                throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
            }
        }

        val unresolvedShowSeekBarValue = showSeekBarValue.attribute
        unresolvedShowSeekBarValue.maybeResolve<Boolean>(resources)?.let {
            preference.showSeekBarValue = it
        } ?: run {
            if (showSeekBarValue.attribute == UnsetAttribute.INSTANCE) {
                throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
            }
        }

        val unresolvedUpdatesContinuously = updatesContinuously.attribute
        unresolvedUpdatesContinuously.maybeResolve<Boolean>(resources)?.let {
            preference.updatesContinuously = it
        } ?: run {
            if (updatesContinuously.attribute == UnsetAttribute.INSTANCE) {
                throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
            }
        }
    }

    /**
     * Any Preference passed here must be a SeekBarPreference. Another type fails the cast with
     * ClassCastException before any attribute is read.
     */
    override fun initialize(preference: Preference, preferenceManager: PreferenceManager, parent: PreferenceAttributeBase?): Unit =
        initialize(preference as SeekBarPreference, preferenceManager, parent)

    /**
     * Only a step above 1 overrides the increment; step 1 leaves it as configured.
     */
    fun range(range: IntProgression) {
        // For example, 0..199 step 5 has last 195, so max becomes 195 and the increment 5. A
        // descending 10 downTo 0 writes min 10 and max 0, which initialize then collapses to
        // 10..10.
        min.attribute = LiteralAttribute(range.first)
        max.attribute = LiteralAttribute(range.last)
        if (range.step > 1) {
            seekBarIncrement.attribute = LiteralAttribute(range.step)
        }
    }
}
