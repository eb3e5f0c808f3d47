package app.color

/** The red, green and blue of an engine colour (n1.b_2, 0..1 each), as the settings mix them. */
class RgbColor(@JvmField val color: n1.b_2 = n1.b_2()) {
    var r: Float
        get() = color.a
        set(value) { color.a = value }
    var g: Float
        get() = color.b
        set(value) { color.b = value }
    var b: Float
        get() = color.c
        set(value) { color.c = value }

    /** Copies the other colour, alpha included. */
    fun set(other: RgbColor) {
        color.e(other.color)
    }

    companion object {
        /** Sets out from a colour packed as 0xAARRGGBB. */
        @JvmStatic
        fun setArgb(argb: Int, out: RgbColor) {
            out.r = (argb shr 16 and 0xff) / 255f
            out.g = (argb shr 8 and 0xff) / 255f
            out.b = (argb and 0xff) / 255f
            out.color.d = (argb ushr 24) / 255f
        }
    }
}
