/*
 * Every conversion works per channel except toMixSpace, which mixes all three linear channels
 * through one matrix before taking cube roots. toLinear and toSrgb follow the piecewise sRGB
 * curve, a straight segment near zero and a 2.4 power above it.
 */
package app.colorspace

import app.color.RgbColor
import kotlin.math.cbrt
import kotlin.math.pow

/**
 * Conversions for mixing two colours evenly: sRGB to and from linear light, and linear light into
 * the mixing space, whose way back WallpaperSettings.applyTileColors writes out (fromMixSpace's
 * cube, then its matrix). The matrix here is the inverse of that one.
 */
object ColorConverter {
    /**
     * There is one shared instance of each scratch buffer, and mixFrom and mixTo have the three
     * slots that toMixSpace fills.
     */
    @JvmField val tempColor = RgbColor()
    @JvmField val mixFrom = FloatArray(3)
    @JvmField val mixTo = FloatArray(3)

    /** Turns the colour's sRGB channels into linear light, in place. */
    fun toLinear(color: RgbColor) {
        color.r = linear(color.r)
        color.g = linear(color.g)
        color.b = linear(color.b)
    }

    fun toMixSpace(color: RgbColor, out: FloatArray) {
        // Each row sums to about 1, so linear white (1, 1, 1) maps to about (1, 1, 1), and linear
        // grey 0.5 maps to about 0.794 in every slot.
        out[0] = cbrt(0.3139203f * color.r + 0.6394672f * color.g + 0.046598f * color.b)
        out[1] = cbrt(0.151692f * color.r + 0.7482081f * color.g + 0.1000458f * color.b)
        out[2] = cbrt(0.0177532f * color.r + 0.1094674f * color.g + 0.8729688f * color.b)
    }

    fun fromMixSpace(value: Float) = value * value * value

    /**
     * For example, linear 0.214 comes back to about sRGB 0.5, which is the value that linear turns
     * 0.5 into.
     */
    fun toSrgb(value: Float) = if (value <= 0.0031308f) value * 12.92f else 1.055f * value.pow(1 / 2.4f) - 0.055f

    private fun linear(value: Float) = if (value <= 0.04045f) value / 12.92f else ((value + 0.055f) / 1.055f).pow(2.4f)
}
