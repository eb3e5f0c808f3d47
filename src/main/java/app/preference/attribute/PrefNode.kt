package app.preference.attribute

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.Preferences
import androidx.preference.Preference
import androidx.preference.PreferenceDataStore
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import kotlin.math.roundToInt
import kotlin.reflect.KClass

abstract class PrefNode {
    /**
     * Filled by getDefaultValue with the first resolved default, so later calls return it without
     * reading the defaultValue attribute or resources again; a null result is stored too, but the
     * null check in getDefaultValue lets it be computed once more on the next call.
     */
    @JvmField internal var cachedDefaultValue: Any? = null

    /**
     * NoKey.INSTANCE marks a node without a key; initialize and toString compare against it by
     * identity, so only this exact instance counts as no key.
     */
    var key: Preferences.Key<*> = NoKey.INSTANCE

    private var backingRoot: PreferenceAttributeBase? = null
    var summaryProvider: Preference.SummaryProvider<*>? = null
    /**
     * Created on demand by the extras getter, or replaced whole by extras(...); initialize copies
     * it onto the preference only when it holds at least one entry.
     */
    private var _extras: Bundle? = null

    val title: AttributeProperty = AttributeProperty()
    val summary: AttributeProperty = AttributeProperty()
    val icon: AttributeProperty = AttributeProperty()
    val intent: Intent? = null
    val fragment: AttributeProperty = AttributeProperty()
    open var enabled: AttributeProperty = AttributeProperty(true)
    var selectable: AttributeProperty = AttributeProperty(true)
    var persistent: AttributeProperty = AttributeProperty(true)
    var dependency: AttributeProperty = AttributeProperty()
    var defaultValue: AttributeProperty = DefaultValueProperty(this)
    var isPreferenceVisible: AttributeProperty = AttributeProperty(true)
    var singleLineTitle: AttributeProperty = AttributeProperty(true)
    private var iconSpaceReserved: AttributeProperty = AttributeProperty()
    var enableCopying: AttributeProperty = AttributeProperty(true)
    var shouldDisableView: AttributeProperty = AttributeProperty(true)
    val layoutResource: AttributeProperty = AttributeProperty()
    val widgetLayoutResource: AttributeProperty = AttributeProperty()

    internal open fun getBackingRoot(): PreferenceAttributeBase?{
        return null
    }

    abstract fun getPreferenceTypeAdapter(): AttributeFactory

    /**
     * Copies every attribute of this node onto the preference in a fixed order: key, text and
     * icon, navigation, extras, flags, default value, layout, then the summary provider.
     */
    open fun initialize(preference: Preference, preferenceManager: PreferenceManager, parent: PreferenceAttributeBase?){
        val resources = preferenceManager.context.resources

        // Keys are compared by identity with NoKey.INSTANCE, so the preference's key is only
        // overwritten when a key was assigned to this node.
        if (key !== NoKey.INSTANCE) {
            preference.key = key.name
        }

        val titleAttribute = title.attribute
        val titleValue = titleAttribute.value
        if (titleValue != null) preference.title = titleValue as CharSequence
        // An unset title is cleared after any literal was set, and a nonzero resource id below
        // still wins because setTitle(id) runs last.
        if (titleAttribute is UnsetAttribute) preference.title = null
        val titleId = titleAttribute.resourceId
        if (titleId != 0) preference.setTitle(titleId)
        titleAttribute.resourceIds

        val summaryAttribute = summary.attribute
        val summaryValue = summaryAttribute.value
        if (summaryValue != null) preference.summary = summaryValue as CharSequence
        if (summaryAttribute is UnsetAttribute) preference.summary = null
        val summaryId = summaryAttribute.resourceId
        if (summaryId != 0) preference.setSummary(summaryId)
        summaryAttribute.resourceIds

        val iconAttribute = icon.attribute
        val iconValue = iconAttribute.value
        if (iconValue != null) preference.icon = iconValue as Drawable
        if (iconAttribute is UnsetAttribute) preference.icon = null
        val iconId = iconAttribute.resourceId
        if (iconId != 0) preference.setIcon(iconId)
        iconAttribute.resourceIds

        if (intent != null) preference.intent = intent
        // The fragment is resolved as a String, so a ResourceIdAttribute is read with getString
        // and a literal is cast.
        fragment.applyTo<String>(resources) { preference.fragment = it }

        // Entries are added to the preference's existing extras rather than replacing them, so
        // keys the preference already had stay unless this bundle overrides them.
        _extras?.apply {
            if (!isEmpty) preference.extras.putAll(this)
        }

        enabled.applyTo<Boolean>(resources) { preference.isEnabled = it }
        selectable.applyTo<Boolean>(resources) { preference.isSelectable = it }
        persistent.applyTo<Boolean>(resources) { preference.isPersistent = it }

        // Goes through getDefaultValue so the cached value is reused and the adapter's fallback
        // applies when no default was given.
        preference.setDefaultValue(getDefaultValue(resources))

        isPreferenceVisible.applyTo<Boolean>(resources) { preference.isVisible = it }
        singleLineTitle.applyTo<Boolean>(resources) { preference.isSingleLineTitle = it }
        if (!iconSpaceReserved.attribute.isValid) getRoot()
        iconSpaceReserved.applyTo<Boolean>(resources) { preference.isIconSpaceReserved = it }

        enableCopying.applyTo<Boolean>(resources) { preference.isCopyingEnabled = it }
        shouldDisableView.applyTo<Boolean>(resources) { preference.shouldDisableView = it }
        // For ResourceIdAttribute the id itself is wrapped in LayoutResource without reading the
        // resource, and the preference gets that id back.
        layoutResource.applyTo<LayoutResource>(resources) { preference.layoutResource = it.id }
        widgetLayoutResource.applyTo<LayoutResource>(resources) { preference.widgetLayoutResource = it.id }
        // Assigned every time, so a node without a provider sets the preference's summary provider
        // to null.
        preference.summaryProvider = summaryProvider
    }

    /**
     * A nonzero resource id wins over a literal: a literal 5 with id 0 gives 5, while the same
     * literal with a nonzero id gives whatever resolveResource returns for that id; if both are
     * null, the adapter's defaultValue() is used.
     */
    fun getDefaultValue(resources: Resources): Any? {
        cachedDefaultValue?.let { return it }

        val attribute = defaultValue.attribute

        // An unset default yields null here, so the adapter's defaultValue() is used instead.
        var result = if (attribute is UnsetAttribute) null else attribute.value
        val resourceId = attribute.resourceId
        if (resourceId != 0) {
            result = getPreferenceTypeAdapter().resolveResource(resources, resourceId)
        }
        attribute.resourceIds

        if (result == null) result = getPreferenceTypeAdapter().defaultValue()

        cachedDefaultValue = result
        return result
    }

    /**
     * Adds one entry, this node's key name to the key it depends on, only when the dependency
     * resolves to a PrefDependency; being open, overrides can add more entries to the same map.
     */
    internal open fun collectDependencies(resources: Resources, map: MutableMap<String, String>){
        var dependencyKey: String? = null
        dependency.applyTo<PrefDependency>(resources) { dependencyKey = it.key }
        dependencyKey?.let {
            map[key.name] = it
        }
    }

    /**
     * Runs after initialize so the key names in the map match the keys already set on the
     * preferences.
     */
    internal fun applyDependencies(preferenceManager: PreferenceManager){

        val dependenciesByKey = mutableMapOf<String, String>()

        collectDependencies(preferenceManager.context.resources, dependenciesByKey)

        for ((dependent, dependency) in dependenciesByKey) {
            // A dependent whose key is not found through the manager is skipped rather than
            // failing.
            preferenceManager.findPreference<Preference>(dependent)?.dependency = dependency
        }
    }

    fun getRoot(): PreferenceAttributeBase? {
        getBackingRoot()
        return null
    }

    /**
     * These extensions let a node's definition tag plain numbers: 5.R is a resource id, listOf(a,
     * b).R a resource list, 5.V a literal, and 16.dp a size in dp.
     */
    val Int.R get() = ResourceIdAttribute(this)

    val List<Int>.R get() = ResourceListAttribute(this)

    val Array<Int>.R get() = ResourceListAttribute(asList())

    val Int.V get() = LiteralAttribute(this)

    /**
     * Only the float is kept here; resolveLiteral turns it into pixels with the screen density.
     */
    val Number.dp get() = DpAttribute(toFloat())

    fun extras(vararg pairs: Pair<String, Any?>) {
        // Replaces any extras set before rather than merging with them.
        _extras = bundleOf(*pairs)
    }

    /**
     * The receiver key is ignored; writing anyKey..newKey sets this node's key to newKey, and
     * anyKey.."name" asks the type adapter to build a key with that name.
     */
    operator fun Preferences.Key<*>.rangeTo(newKey: Preferences.Key<*>){
        key = newKey
    }
    operator fun Preferences.Key<*>.rangeTo(name: String){
        key = getPreferenceTypeAdapter().newKey(name)
    }

    abstract fun create(preferenceManager: PreferenceManager): Preference

    /**
     * The preference is added to parent before initialize sets its attributes, and dependencies
     * are applied last; with a null parent it is built but not attached.
     */
    fun build(preferenceManager: PreferenceManager, parentNode: PreferenceAttributeBase?, parent: PreferenceGroup?): Preference {
        val pref = create(preferenceManager)

        parent?.addPreference(pref)

        initialize(pref, preferenceManager, parentNode)

        applyDependencies(preferenceManager)

        return pref
    }

    internal open fun setDefaultValues(resources: Resources, dataStore: PreferenceDataStore){
        throw NullPointerException()
    }

    fun summaryProvider(provider: Preference.SummaryProvider<*>) {
        summaryProvider = provider
    }

    /**
     * The getter stores the bundle it creates, so entries put through it persist and are later
     * copied by initialize.
     */
    var extras: Bundle
        get() {
            return _extras ?: run {
                val bundle = Bundle()
                _extras = bundle
                bundle
            }
        }
        set(value) {
            _extras = value
        }

    override fun toString(): String{
        // Prints the simple class name with the key name, or "no key" when the key is still
        // NoKey.INSTANCE.
        return "${this::class.simpleName}(${if (key !== NoKey.INSTANCE) key.name else "no key"})"
    }
}

/**
 * Resolves the property's current attribute to a value of type [T], or null when it has none
 * or cannot be converted.
 */
private inline fun <reified T : Any> AttributeProperty.resolveLiteral(resources: Resources): T? {
    val attribute = this.attribute
    return when {
        // Unspecified and unset attributes both resolve to null here; applyTo tells them apart.
        attribute == UnspecifiedAttribute.INSTANCE || attribute is UnsetAttribute -> null
        attribute is ResourceListAttribute -> {
            Log.e("PrefTree", "ResourceListAttribute cannot be converted into a literal value.")
            null
        }
        attribute is LiteralAttribute -> attribute.value as T?
        attribute is DpAttribute ->
            PixelDimension((attribute.dp * resources.displayMetrics.density).roundToInt()) as T
        attribute is ResourceIdAttribute -> {
            val id = attribute.resourceId
            val targetType: KClass<*> = T::class
            // The getter is chosen by the requested type T, so the same resource id is read as
            // boolean, text, string, dimension or integer depending on the caller.
            when (targetType) {
                Boolean::class -> resources.getBoolean(id) as T
                CharSequence::class -> resources.getText(id) as T
                String::class -> resources.getString(id) as T
                PrefDependency::class -> PrefDependency(resources.getString(id)) as T
                PixelDimension::class -> PixelDimension(resources.getDimensionPixelSize(id)) as T
                LayoutResource::class -> LayoutResource(id) as T
                // getInteger is tried first; if it throws, the resource is read as a float and
                // rounded, so 2.6 gives 3.
                Int::class -> (runCatching { resources.getInteger(id) }.getOrNull() as T?)
                    ?: (ResourcesCompat.getFloat(resources, id).roundToInt() as T)
                else -> {
                    Log.e("PrefTree", "Resource of type ${T::class.simpleName} cannot be converted into a literal value.")
                    null
                }
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Passes the resolved value to [setter]; an attribute explicitly set to null fails the cast to [T].
 */
private inline fun <reified T : Any> AttributeProperty.applyTo(resources: Resources, setter: (T) -> Unit) {
    // Each attribute is resolved once as T, which picks the resource getter used in
    // resolveLiteral.
    val value = resolveLiteral<T>(resources)
    // A null value leaves the preference's own setting untouched unless the attribute is
    // unset.
    if (value != null) {
        setter(value)
    } else if (attribute is UnsetAttribute) {
        setter(value as T)
    }
}
