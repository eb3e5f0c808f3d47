package com.tordevan.coveprefs.preftree

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import app.preference.attribute.AttributeProperty
import app.preference.attribute.UnsetAttribute
import com.tordevan.coveprefs.utils.MultiColor

/**
 * Define how many colors can be present into a [MultiColor] object,
 * which can optionally be further categorized into types.
 */
class MultiColorDefinitionBuilder {
    val disabledLabel = AttributeProperty()

    /**
     * Records how types were defined: 0 none yet, 1 string id arrays, 2 array resources, 3 literal
     * labels. The first type() call fixes it, and the other methods then throw.
     */
    var mode = 0
    private val types: MutableList<Any> = ArrayList()

    /**
     * Add a type of color.
     * @param labels Sequence of labels representing resource ids.
     */
    fun type(@StringRes vararg labels: Int) {
        // Only int-label calls may follow once mode is 1.
        when (mode) {
            0, 1 -> mode = 1
            else -> throw IllegalStateException("Cannot mix methods of defining types.")
        }
        // The whole vararg array of string ids is stored as one type.
        types.add(labels)
    }

    /**
     * Add a type of color.
     * @param labels Sequence of labels representing string constants.
     */
    fun type(vararg labels: CharSequence) {
        when (mode) {
            0, 3 -> mode = 3
            else -> throw IllegalStateException("Cannot mix methods of defining types.")
        }
        // Stored as a list, since build() reads these types back as lists.
        types.add(labels.toList())
    }

    /**
     * Add a type of color.
     * @param labelRes A string-array resource containing the labels of this color type.
     */
    fun typeResArray(@ArrayRes labelRes: Int) {
        when (mode) {
            0, 2 -> mode = 2
            else -> throw IllegalStateException("Cannot mix methods of defining types.")
        }
        // The array resource id itself is stored; its labels are not read here.
        types.add(labelRes)
    }

    fun build(context: Context): MultiColor.Definition {
        val disabledLabelAttribute = disabledLabel.attribute
        val label: CharSequence? =
            if (disabledLabelAttribute is UnsetAttribute) null
            else disabledLabelAttribute.value as CharSequence?
        // A resource id of 0 is treated as no resource.
        val labelResId = disabledLabelAttribute.resourceId.takeIf { it != 0 }
        val labelResIdArray = disabledLabelAttribute.resourceIds

        // With no types added, the definition holds a single empty type.
        return when (mode) {
            0 -> {
                // A literal disabled label takes precedence over a resource id.
                if (label != null) MultiColor.Definition(context, arrayOf(arrayOf<CharSequence>()), label)
                else MultiColor.Definition(context, arrayOf(IntArray(0)), labelResId ?: 0)
            }
            else -> {
                val resources = context.resources
                if (mode != 1) {
                    if (mode != 2) {
                        // Falls back to the resource text, and stays null if neither a literal nor
                        // a resource is set.
                        val resolvedLabel = label ?: labelResId?.let { resources.getText(it) }
                        val typeArrays = types.map { (it as List<CharSequence>)
                            .toTypedArray() }
                            .toTypedArray()
                        MultiColor.Definition(context, typeArrays, resolvedLabel)
                    } else {
                        // Resource-based types accept only a resource disabled label.
                        if (label != null)
                            throw IllegalStateException("Cannot mix literal disabledLabel with resource types.")
                        // Each element is an array resource id.
                        MultiColor.Definition(context, (types as MutableList<Int>).toIntArray(), labelResId ?: 0)
                    }
                } else {
                    if (label != null)
                        throw IllegalStateException("Cannot mix literal disabledLabel with resource types.")
                    // Each element is an IntArray of string ids.
                    MultiColor.Definition(context, (types as MutableList<IntArray>).toTypedArray(), labelResId ?: 0)
                }
            }
        }
    }
}
