package app.preference.attribute

import android.content.res.Resources
import android.util.Log
import androidx.activity.g_2
import androidx.fragment.app.a0_2
import androidx.fragment.app.c1_2
import androidx.lifecycle.y0_2
import androidx.preference.SeekBarPreference
import androidx.preference.n0_2
import kotlin.math.roundToInt
import y4.StepRange

abstract class SeekBarAttributes : PrefNode<SeekBarPreference>() {
    override val preferenceTypeAdapter: Layer get() = y0_2.c
    val min = AttributeProperty<Int>()
    val max = AttributeProperty<Int>()
    val seekBarIncrement = AttributeProperty<Int>()
    val adjustable = AttributeProperty(true)
    val showSeekBarValue: AttributeProperty<Boolean> = AttributeProperty(false)
    val updatesContinuously: AttributeProperty<Boolean> = AttributeProperty(false)

    // Resolves an attribute into a literal of type T; unset and null attributes give null.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> Attribute.maybeResolve(resources: Resources): T? =
        when (this) {
            c1_2.k, NullAttribute -> null
            is ResourceListAttribute -> {
                // Logged rather than thrown, so initialize falls back to its default.
                Log.e("PrefTree", "ResourceListAttribute cannot be converted into a literal value.")
                null
            }
            is LiteralAttribute -> value as T?
            is DpAttribute -> Px((resources.displayMetrics.density * value).roundToInt()) as T?
            is ResourceAttribute -> when (T::class) {
                Boolean::class -> g_2.e(this, resources) as T?
                CharSequence::class -> resources.getText(resId) as T?
                String::class -> resources.getString(resId) as T?
                StringValue::class -> StringValue(resources.getString(resId)) as T?
                Px::class -> Px(resources.getDimensionPixelSize(resId)) as T?
                Int::class -> runCatching { resources.getInteger(resId) }.getOrNull() as T?
                    ?: g_2.f(this, resources) as T?
                else -> {
                    // Unsupported target types are logged and resolve to null.
                    g_2.o(
                        T::class.java, StringBuilder("Resource of type "),
                        " cannot be converted into a literal value.", "PrefTree"
                    )
                    null
                }
            }
            else -> throw a0_2(0)
        }

    override fun initialize(preference: SeekBarPreference, preferenceManager: n0_2, node: TreeNode?) {
        super.initialize(preference, preferenceManager, null)
        val resources = preferenceManager.a.resources

        val unresolvedMin = min.attribute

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
            preference.min = min
            preference.max = max
        }

        val unresolvedIncrement = seekBarIncrement.attribute
        // A resolved value is applied. An unset attribute keeps the preference's current value. An
        // explicit NullAttribute throws, since the property is non-null.
        unresolvedIncrement.maybeResolve<Int>(resources)?.let {
            preference.seekBarIncrement = it
        } ?: run {
            if (seekBarIncrement.attribute == NullAttribute) {
                throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
            }
        }

        val unresolvedAdjustable = adjustable.attribute
        // Same rule as the increment.
        unresolvedAdjustable.maybeResolve<Boolean>(resources)?.let {
            preference.isAdjustable = it
        } ?: run {
            if (adjustable.attribute == NullAttribute) {
                throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
            }
        }

        val unresolvedShowSeekBarValue = showSeekBarValue.attribute
        unresolvedShowSeekBarValue.maybeResolve<Boolean>(resources)?.let {
            preference.showSeekBarValue = it
        } ?: run {
            if (showSeekBarValue.attribute == NullAttribute) {
                throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
            }
        }

        val unresolvedUpdatesContinuously = updatesContinuously.attribute
        unresolvedUpdatesContinuously.maybeResolve<Boolean>(resources)?.let {
            preference.updatesContinuously = it
        } ?: run {
            if (updatesContinuously.attribute == NullAttribute) {
                throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
            }
        }
    }

    /**
     * Only a step above 1 overrides the increment; step 1 leaves it as configured.
     */
    fun range(range: StepRange) {
        min.attribute = LiteralAttribute(range.first)
        max.attribute = LiteralAttribute(range.last)
        if (range.step > 1) {
            seekBarIncrement.attribute = LiteralAttribute(range.step)
        }
    }
}
