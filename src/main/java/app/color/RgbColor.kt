/*
 * Every property reads or writes the wrapped Color itself, so a change made through either object
 * is seen by both.
 */
package app.color

import com.badlogic.gdx.graphics.Color

/** The red, green and blue of an engine colour (0..1 each), as the settings mix them. */
class RgbColor(@JvmField val color: Color = Color()) {
    var r: Float
        get() = color.r
        set(value) { color.r = value }
    var g: Float
        get() = color.g
        set(value) { color.g = value }
    var b: Float
        get() = color.b
        set(value) { color.b = value }

    /** Copies the other colour, alpha included. */
    fun set(other: RgbColor) {
        color.set(other.color)
    }

    companion object {
        /** Sets out from a colour packed as 0xAARRGGBB. */
        @JvmStatic
        fun setArgb(argb: Int, out: RgbColor) {
            // Each channel is masked after shifting, so sign bits never leak in, and alpha uses
            // ushr, so a top byte of 0xFF gives 1. For example, 0xFF804020 gives r 128/255 ≈
            // 0.502, g 64/255 ≈ 0.251 and b 32/255 ≈ 0.125.
            out.r = (argb shr 16 and 0xff) / 255f
            out.g = (argb shr 8 and 0xff) / 255f
            out.b = (argb and 0xff) / 255f
            out.color.a = (argb ushr 24) / 255f
        }
    }
}
