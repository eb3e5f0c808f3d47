package app.settings

import android.content.Context

/** The base of the app's settings classes. */
open class BaseSettings(context: Context)
