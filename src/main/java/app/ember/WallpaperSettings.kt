package app.ember

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import app.color.RgbColor
import app.colorspace.ColorConverter
import app.settings.BaseSettings
import app.settings.BatteryMonitor
import com.tordevan.coveprefs.utils.MultiColor
import com.solrinia.digitalembersfree.R

/**
 * Reads the stored preferences into ThemeSettings statics and into tileColors. When manualMode is
 * true, the subdued and autoBlurred preferences are ignored. Call loadSettings before relying on
 * applyTileColors, since tileColors stays empty until then.
 */
class WallpaperSettings(val context: Context, val prefs: SharedPreferences, val manualMode: Boolean) : BaseSettings(context) {

    companion object {
        @JvmStatic
        fun levelToPause(level : Int) : Float {
            return when (level) {
                1 -> 3.0f
                2 -> .9f
                3 -> .35f
                4 -> 0f
                5 -> -.16f * 2f
                6 -> -.16f * 4f
                else -> -.96f
            }
        }

        /**
         * Shared by every instance and overwritten on each loadSettings call, which defaults to
         * false when the preference is absent.
         */
        @JvmField var tripleTapEnabled = true

        // Scratch colors used while mixing battery level colors.
        @JvmField val batteryMaxColor = RgbColor()
        /**
         * Also ends up holding the mixed result of each battery-level color before it is copied
         * into the tile color, so it is shared across all instances.
         */
        @JvmField val batteryMinColor = RgbColor()
    }

    /**
     * Caches the battery level and plugged state behind countdowns that applyTileColors checks
     * before querying the system again.
     */
    val batteryMonitor = BatteryMonitor(context)
    val colorDefinition = MultiColor.Definition(context, R.array.multicolor_definition)
    /**
     * Empty until loadSettings runs, so an earlier applyTileColors call sets no tile color.
     */
    var tileColors: Map<MultiColor, RgbColor> = emptyMap()

    fun loadSettings() {
        tripleTapEnabled = prefs.getPref(context.getString(R.string.key_triple_tap), false)

        // Every key uses the same default string. zip stops at the shorter list, so if
        // ThemeSettings.tileColors has fewer than five entries, the extra spark colors get no
        // tile.
        val sparkColors = intArrayOf(
                R.string.key_color1,
                R.string.key_color2,
                R.string.key_color3,
                R.string.key_color4,
                R.string.key_color5).map { MultiColor(colorDefinition, prefs.getPref(context.getString(it), "0 #ff002bff")) }

        // Pair each configured color with a tile color.
        tileColors = sparkColors.zip(ThemeSettings.tileColors.map { RgbColor(it) }).toMap()

        // Expects a "<shape> <number>" value, so "hex 1" gives hexTiles true and index 0. The
        // empty default yields a single token, and tileShape[1] then throws.
        val tileShape = prefs.getPref(context.getString(R.string.key_tile_shape), "").split(" ").toTypedArray()
        ThemeSettings.hexTiles = tileShape[0] == "hex"
        ThemeSettings.tileShapeIndex = tileShape[1].toInt() - 1

        val sparkBehavior = prefs.getPref(context.getString(R.string.key_spark_behavior), "")
        // Unrecognized values keep the previous flameMode.
        ThemeSettings.flameMode = when (sparkBehavior) {
            "Bouncy" -> 2
            "TwoD" -> 1
            "Swirly" -> 3
            else -> ThemeSettings.flameMode
        }

        val dof = prefs.getPref(context.getString(R.string.key_spark_dof), 0)

        // A value of 0 turns glow off, but depthOfField is still set, to 0.
        ThemeSettings.glowEnabled = dof != 0
        // A depth-of-field value of 50 gives depthOfField 0.5.
        ThemeSettings.depthOfField = dof.toFloat() / 100

        // Only the second space-separated token is used, minus one, so "any 3" gives sparkShape 2.
        // As with tile shape, a value without a space throws.
        val sparkShape = prefs.getPref(context.getString(R.string.key_spark_shape), "").split(" ").toTypedArray()[1].toInt() - 1

        ThemeSettings.sparkShape = sparkShape

        val intensity = prefs.getPref(context.getString(R.string.key_spark_intensity), 0)

        // An intensity of 0 turns trails off and changes no other setting.
        ThemeSettings.trails = intensity != 0
        // Intensities outside 1..5 leave the previous trail, ember and spawn settings unchanged.
        when (intensity) {
            // Levels 1 to 3 lower spawnRate from 3 to 1, and levels 4 and 5 keep it at 1 while
            // adding 1 and then 3 extra timed embers.
            1 -> {ThemeSettings.burstEmbers = 1; ThemeSettings.extraTimedEmbers = 0; ThemeSettings.spawnRate = 3}
            2 -> {ThemeSettings.burstEmbers = 1; ThemeSettings.extraTimedEmbers = 0; ThemeSettings.spawnRate = 2}
            3 -> {ThemeSettings.burstEmbers = 1; ThemeSettings.extraTimedEmbers = 0; ThemeSettings.spawnRate = 1}
            4 -> {ThemeSettings.burstEmbers = 1; ThemeSettings.extraTimedEmbers = 1; ThemeSettings.spawnRate = 1}
            5 -> {ThemeSettings.burstEmbers = 1; ThemeSettings.extraTimedEmbers = 3; ThemeSettings.spawnRate = 1}
        }

        val colorMode = prefs.getPref(context.getString(R.string.key_spark_color_mode), "")
        // Unrecognized labels keep the previous colorMode.
        ThemeSettings.colorMode = when (colorMode) {
            "White" -> 1
            "Same as pixel" -> 2
            "Hue shift left" -> 3
            "Hue shift right" -> 4
            else -> ThemeSettings.colorMode
        }

        val autoFrequencyLevel = prefs.getPref(context.getString(R.string.key_auto_frequency), 0)

        ThemeSettings.autoSparks = autoFrequencyLevel != 0
        // Level 0 disables auto sparks, and its pause then takes the -0.96 fallback from
        // levelToPause.
        ThemeSettings.autoSparksPause = levelToPause(autoFrequencyLevel)

        val touchFrequencyLevel = prefs.getPref(context.getString(R.string.key_auto_frequency_touch), 0)

        ThemeSettings.autoSparksAfterTouch = touchFrequencyLevel != 0
        // Follows the same level mapping as the automatic frequency.
        ThemeSettings.autoSparksAfterTouchPause = levelToPause(touchFrequencyLevel)

        val subdued = if (manualMode) {false}
            else {prefs.getPref(context.getString(R.string.key_auto_subdued), false)}

        // A subdued display scales saturation to 0.8 and value to 0.3, and the normal display
        // leaves both at 1.0.
        ThemeSettings.saturationScale = if (subdued) {0.8f} else {1.0f}
        ThemeSettings.valueScale = if (subdued) {0.3f} else {1.0f}
        // Manual mode always turns autoBlurred off as well.
        ThemeSettings.autoBlurred = if (manualMode) {false} else {prefs.getPref(context.getString(R.string.key_auto_blurred), false)}

        var linearTerm: Float
        var spread: Float

        // Zoom updates.
        val zoomScalar = prefs.getPref(context.getString(R.string.key_zoom), 0).toFloat()

        // Spread follows the cubic 0.073z³ − 0.4692z² + 2.0888z − 0.4714; zoom 1 gives 1.2212 and
        // a view span of 16.
        linearTerm = 2.0888f * zoomScalar
        // Zoom 2 gives 0.584 − 1.8768 + 4.1776 − 0.4714 = 2.4134, with a view span of 20.
        spread = 0.073f * zoomScalar * zoomScalar * zoomScalar
        spread -= 0.4692f * zoomScalar * zoomScalar
        spread += linearTerm
        spread -= .4714f
        // Each zoom step widens viewSpan by 4, so zoom 0 gives 12.
        ThemeSettings.viewSpan = 12f + zoomScalar * 4f

        // A zoom of zero uses a fixed small spread instead of the curve.
        ThemeSettings.spread = if (zoomScalar != 0f) {spread} else {.15f}

        // Scroll distance updates
        val scrollDistance = prefs.getPref(context.getString(R.string.key_scroll_distance), 0)

        // A scroll distance of 4 gives scrollDistance 15.
        ThemeSettings.scrollDistance = scrollDistance * 3.75f

        // A non-forced call also applies type-0 colors and always refreshes the palette, so
        // loading settings repaints every tile color.
        applyTileColors(false)

        // Touch settings
        val interactiveTouch = prefs.getPref(context.getString(R.string.key_interactive_touch), false)

        ThemeSettings.touchEnabled = interactiveTouch
        // Limiting gives a cap of 38, and -1 is used when there is no limit.
        ThemeSettings.frameRateCap = if (prefs.getPref(context.getString(R.string.key_limit_fps), false)) {38} else {-1}

        ThemeSettings.colorCount = prefs.getPref(context.getString(R.string.key_color_count), 1)

        // The key name is used exactly as spelled in the resources.
        ThemeSettings.pseudoScrolling = prefs.getPref(context.getString(R.string.key_psuedo_scrolling), false)
    }

    /** Applies the battery-driven tile colors, plus the static ones unless [force] is set,
     * and refreshes the palette if any color was applied.
     */
    fun applyTileColors(force: Boolean) {
        // When not forced, the palette is refreshed even if no color changes. When forced, it is
        // refreshed only if a battery-level or plugged color exists.
        var colorUpdate = !force

        tileColors.forEach {
            // Type 0 sets a fixed color, type 1 mixes two colors by battery level and type 2 picks
            // one of two colors by plugged state. Other types are skipped.
            when (it.key.type)
            {
                0 -> if (!force) {RgbColor.setArgb((it.key.values)[0], it.value)}
                1 -> {
                    // values[0] is the color at an empty battery and values[1] the color at a full
                    // battery.
                    RgbColor.setArgb(it.key.values[0], batteryMinColor)
                    RgbColor.setArgb(it.key.values[1], batteryMaxColor)

                    // Refresh the cached battery level once its countdown has run out.
                    if (batteryMonitor.levelCountdown <= 0f) {
                        batteryMonitor.levelCountdown = batteryMonitor.levelInterval
                        // Registering a null receiver returns the current sticky battery intent.
                        // The !! throws if the system returns none.
                        val intent = batteryMonitor.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
                        // A level of 40 on a scale of 100 gives 0.4. If both extras are missing,
                        // the defaults give 0.5.
                        batteryMonitor.level = intent.getIntExtra("level", 50).toFloat() / intent.getIntExtra("scale", 100)
                    }
                    val level = batteryMonitor.level

                    // Mix the two colors by battery level in the converter's mixing space.
                    ColorConverter.toLinear(batteryMinColor)
                    // tempColor is shared scratch, and batteryMinColor is converted in place and
                    // then overwritten with the result, so these steps must stay in this order.
                    val mixColor = ColorConverter.tempColor
                    mixColor.set(batteryMaxColor)
                    ColorConverter.toLinear(mixColor)
                    val mixTo = ColorConverter.mixTo
                    val mixFrom = ColorConverter.mixFrom
                    ColorConverter.toMixSpace(batteryMinColor, mixFrom)
                    ColorConverter.toMixSpace(mixColor, mixTo)
                    // Interpolates each component, so level 0 keeps the start value and level 1
                    // reaches the target. For example, 0.2 toward 0.6 at level 0.5 gives 0.4.
                    for (i in 0 until 3) {
                        val start = mixFrom[i]
                        mixFrom[i] = (mixTo[i] - start) * level + start
                    }
                    val mixed0 = ColorConverter.fromMixSpace(mixFrom[0])
                    val mixed1 = ColorConverter.fromMixSpace(mixFrom[1])
                    val mixed2 = ColorConverter.fromMixSpace(mixFrom[2])
                    // The three mixed components are turned back into red, green and blue by a
                    // fixed matrix, and the results are written into batteryMinColor.
                    val red = 0.246257f * mixed2 + (5.432622f * mixed0 - 4.6791f * mixed1)
                    batteryMinColor.r = red
                    val green = 2.311198f * mixed1 + -1.10517f * mixed0 - 0.20588f * mixed2
                    batteryMinColor.g = green
                    val blue = mixed2 * 1.166325f + (mixed0 * 0.028104f - mixed1 * 0.19466f)
                    batteryMinColor.b = blue
                    // Clamps each channel to 0..1 before the sRGB conversion.
                    if (red < 0f) {batteryMinColor.r = 0f} else if (red > 1f) {batteryMinColor.r = 1f}
                    if (green < 0f) {batteryMinColor.g = 0f} else if (green > 1f) {batteryMinColor.g = 1f}
                    if (blue < 0f) {batteryMinColor.b = 0f} else if (blue > 1f) {batteryMinColor.b = 1f}
                    batteryMinColor.r = ColorConverter.toSrgb(batteryMinColor.r)
                    batteryMinColor.g = ColorConverter.toSrgb(batteryMinColor.g)
                    batteryMinColor.b = ColorConverter.toSrgb(batteryMinColor.b)

                    // Copies into the map's own RgbColor, which the following updatePalette call
                    // reads.
                    it.value.set(batteryMinColor)
                    colorUpdate = true
                }
                2 -> {
                    // Refresh the cached plugged state once its countdown has run out.
                    if (batteryMonitor.pluggedCountdown <= 0f) {
                        batteryMonitor.pluggedCountdown = batteryMonitor.pluggedInterval
                        // Any nonzero plugged value counts as plugged, whatever the power source.
                        batteryMonitor.isOnPlugged = batteryMonitor.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
                                .getIntExtra("plugged", 0) != 0
                    }
                    // values[1] is used while plugged and values[0] otherwise.
                    RgbColor.setArgb((it.key.values)[if (batteryMonitor.isOnPlugged) {1} else {0}], it.value)
                    colorUpdate = true
                }
            }
        }

        if (colorUpdate) {ThemeSettings.updatePalette()}
    }
}

/** Reads a preference of the reified type, failing for types SharedPreferences cannot store. */
private inline fun <reified T : Any> SharedPreferences.getPref(key: String, defaultValue: T): T {
    val value: Any? = when (T::class) {
        Int::class -> getInt(key, defaultValue as Int)
        Boolean::class -> getBoolean(key, defaultValue as Boolean)
        String::class -> getString(key, defaultValue as String)
        Long::class -> getLong(key, defaultValue as Long)
        Float::class -> getFloat(key, defaultValue as Float)
        else -> error("Unsupported type")
    }
    // The getString branch may yield null if null was stored, and this cast then throws.
    return value as T
}
