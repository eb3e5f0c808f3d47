package com.tordevan.coveprefs.preftree

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.preference.DialogPreference
import app.preference.attribute.UnspecifiedAttribute
import androidx.preference.PreferenceManager
import com.tordevan.coveprefs.ImageListPreference
import kotlin.math.roundToInt
import app.preference.attribute.AttributeFactory
import app.preference.attribute.AttributeProperty
import app.preference.attribute.DpAttribute
import app.preference.attribute.EntryListPreferenceBase
import app.preference.attribute.LiteralAttribute
import app.preference.attribute.UnsetAttribute
import app.preference.attribute.PixelDimension
import app.preference.attribute.PreferenceAttributeBase
import app.preference.attribute.ResourceIdAttribute
import app.preference.attribute.ResourceListAttribute
import app.preference.attribute.PrefDependency
import app.preference.attribute.StringAttributeFactory
import prefdsl.PrefNodeParent

class ImageListPref(parent: PrefNodeParent) : EntryListPreferenceBase() {

    override fun create(preferenceManager: PreferenceManager): ImageListPreference
            = ImageListPreference(preferenceManager.context)

    fun initialize(
            preference: ImageListPreference,
            preferenceManager: PreferenceManager,
            parent: PreferenceAttributeBase
    ) {
        super.initialize(preference, preferenceManager, parent)

        val resources = preferenceManager.context.resources

        with(entries.attribute) {
            value?.let {
                it as Array<Drawable?>
                Log.w("CovePrefs", "ImageListPreference does not support literal Drawable instances. Must use resources.")
            }
            if (this is UnsetAttribute) {
                Log.w("CovePrefs", "ImageListPreference does not support literal Drawable instances. Must use resources.")
            }
            // A resource id of 0 means no array resource, so it is skipped rather than passed on.
            resourceId.let { if (it != 0) preference.setEntries(it) }
            // Drawable ids are handed over as ids, unlike values and descriptions, which are
            // resolved to text here.
            resourceIds?.let { preference.setEntries(it.toIntArray()) }
        }
        with(entryValues.attribute) {
            value?.let {
                // The cast is checked on the array's runtime type. The String array built by
                // entriesAndValues passes because String[] is a CharSequence[].
                preference.setEntryValues(it as Array<CharSequence?>)
            }
            // UnsetAttribute clears the entry values. Other attribute kinds only set values and
            // never clear them.
            if (this is UnsetAttribute) {
                preference.setEntryValues(null)
            }
            resourceId.let { if (it != 0) preference.setEntryValues(it) }
            resourceIds?.let { ids -> preference.setEntryValues(ids.map { resources.getString(it) }.toTypedArray()) }
        }
        with(entryContentDescriptions.attribute) {
            value?.let {
                preference.setEntryContentDescriptions(it as Array<CharSequence?>)
            }
            if (this is UnsetAttribute) {
                preference.setEntryContentDescriptions(null)
            }
            resourceId.let { if (it != 0) preference.setEntryContentDescriptions(it) }
            // getText is used rather than getString, so styled text in descriptions survives.
            resourceIds?.let { ids -> preference.setEntryContentDescriptions(ids.map { resources.getText(it) }.toTypedArray()) }
        }

        with(tint.attribute) {
            value?.let {
                preference.setTint(it as ColorStateList)
            }
            if (this is UnsetAttribute) {
                preference.setTint(null)
            }
            resourceId.let { if (it != 0) preference.setTintResource(it) }
            resourceIds
        }
        // A literal tint mode must be a PorterDuff.Mode. A resource id for it falls to the else
        // branch below, which logs and sets nothing.
        tintMode.ifSet<PorterDuff.Mode>(resources) { mode ->
            preference.setTintMode(mode)
        }

        dialogRowHeight.ifSet<PixelDimension>(resources) { height ->
            preference.setDialogRowHeight(height.pixels)
        }
        dialogColumnWidth.ifSet<PixelDimension>(resources) { width ->
            preference.setDialogColumnWidth(width.pixels)
        }

        smallWidget.ifSet<Boolean>(resources) { small ->
            preference.setSmallWidget(small)
        }
    }

    override fun initialize(preference: DialogPreference, preferenceManager: PreferenceManager, parent: PreferenceAttributeBase): Unit =
        initialize(preference as ImageListPreference, preferenceManager, parent)

    /**
     * Defines instances of the three entry properties needed for the ImageListPreference - image
     * entry, content description, and string value.
     */
    data class EntryTriple(val drawable: Int, val contentDescription: Int, var value: String = "") {

        /** Defines the value of the list entry. */
        infix fun to(value: String): EntryTriple {
            // This mutates and returns the same triple, so `by(d, c) to "v"` reads as one entry.
            // Reusing a triple keeps only its last value.
            this.value = value
            return this
        }
    }

    /**
     * Provides an entry for a list in an ImageListPreference.
     *
     * @param drawable The resourceId of the drawable for the list item.
     * @param contentDescription The contentDescription of the drawable.
     * @return  An EntryTriple that can be used to assign values to entries, entryContentDescriptions,
     * and entryValues with the [entriesAndValues] method.
     */
    fun by(@DrawableRes drawable: Int, @StringRes contentDescription: Int): EntryTriple {
        // The value stays an empty string until `to` assigns one.
        return EntryTriple(drawable, contentDescription)
    }

    /**
     * All three lists come from the same triples in the same order, so index i refers to one entry
     * in each. No triples gives three empty lists.
     */
    fun entriesAndValues(vararg triples: EntryTriple) {
        entries.attribute = ResourceListAttribute(triples.map { it.drawable })
        entryContentDescriptions.attribute = ResourceListAttribute(triples.map { it.contentDescription })
        // Values are stored as a literal array, so initialize applies them through its literal
        // branch.
        entryValues.attribute = LiteralAttribute(triples.map { it.value }.toTypedArray())
    }

    val entryContentDescriptions = AttributeProperty()
    val tint = AttributeProperty()
    val tintMode = AttributeProperty()

    /**
     * An attribute representing the fixed height of each row in the ImageListPreferenceView.
     *
     * If the attribute is literal, it must be a [PixelDimension]. If it is a
     * ResourceIdAttribute, it must be a dimension resource.
     */
    val dialogRowHeight = AttributeProperty()
    /**
     * An attribute representing the fixed width of each column in the ImageListPreferenceView.
     *
     * If the attribute is literal, it must be a [PixelDimension]. If it is a
     * ResourceIdAttribute, it must be a dimension resource.
     */
    val dialogColumnWidth = AttributeProperty()

    /**
     * An attribute representing whether the drawable in the preference's widget should be small.
     *
     * If the attribute is literal, it must be a Boolean.
     */
    val smallWidget = AttributeProperty()

    override fun getPreferenceTypeAdapter(): AttributeFactory = StringAttributeFactory.INSTANCE

    /**
     * Converts the current attribute into a literal value of type [T] and passes it to [onSet].
     * An unspecified attribute is ignored.
     */
    private inline fun <reified T : Any> AttributeProperty.ifSet(resources: Resources, onSet: (T) -> Unit) {
        val current = attribute
        val value: T? = when (current) {
            UnspecifiedAttribute.INSTANCE, UnsetAttribute.INSTANCE -> null
            is ResourceListAttribute -> {
                Log.e("PrefTree", "ResourceListAttribute cannot be converted into a literal value.")
                null
            }
            is LiteralAttribute -> current.value as T?
            is DpAttribute -> PixelDimension((resources.displayMetrics.density * current.dp).roundToInt()) as T
            is ResourceIdAttribute -> when (T::class) {
                Boolean::class -> resources.getBoolean(current.resourceId) as T?
                CharSequence::class -> resources.getText(current.resourceId) as T
                String::class -> resources.getString(current.resourceId) as T
                PrefDependency::class -> PrefDependency(resources.getString(current.resourceId)) as T
                PixelDimension::class -> PixelDimension(resources.getDimensionPixelSize(current.resourceId)) as T
                // If getInteger throws, the exception is dropped and the second lookup is tried
                // instead.
                Int::class -> runCatching { resources.getInteger(current.resourceId) }.getOrNull() as T?
                        ?: ResourcesCompat.getFloat(resources, current.resourceId).roundToInt() as T?
                else -> {
                    Log.e("PrefTree", "Resource of type " + T::class.simpleName +
                            " cannot be converted into a literal value.")
                    null
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // A failed or skipped conversion leaves the preference untouched. Only an explicit
        // UnsetAttribute passes null on to the setter.
        if (value != null) {
            onSet(value)
        } else if (attribute == UnsetAttribute.INSTANCE) {
            onSet(null as T)
        }
    }
}
