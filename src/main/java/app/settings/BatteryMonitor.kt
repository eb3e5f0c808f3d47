/*
 * Plain mutable state with no logic: the last battery level (starting at 1f) and charger flag,
 * plus their countdowns and intervals in seconds.
 */
package app.settings

import android.content.Context

/**
 * The battery state last read, and the countdowns (seconds, run down by the frames) until
 * WallpaperSettings.applyTileColors reads the level or the charger again.
 */
class BatteryMonitor(val context: Context) {
    var level = 1f
    var levelCountdown = 0f
    var levelInterval = 60f
    var isOnPlugged = false
    var pluggedCountdown = 0f
    var pluggedInterval = 2f
}
