package app.preference.attribute

import java.io.Serializable

/**
 * A layout resource id as the layoutResource and widgetLayoutResource attributes resolve it.
 */
class LayoutResource(val id: Int) : Serializable
