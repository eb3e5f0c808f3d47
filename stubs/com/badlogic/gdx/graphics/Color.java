package com.badlogic.gdx.graphics;

/** Stand-in for the rendering engine's RGBA colour, each channel in 0..1. */
public class Color {
    public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
    /** Opaque black. */
    public static final Color DEFAULT = new Color(0f, 0f, 0f, 1f);

    public float r;
    public float g;
    public float b;
    public float a;

    public Color() {
    }

    public Color(float red, float green, float blue, float alpha) {
        this.r = red;
        this.g = green;
        this.b = blue;
        this.a = alpha;
    }

    /** From 0xRRGGBBAA. */
    public Color(int rgba8888) {
        this(((rgba8888 >>> 24) & 0xff) / 255f, ((rgba8888 >>> 16) & 0xff) / 255f, ((rgba8888 >>> 8) & 0xff) / 255f,
                (rgba8888 & 0xff) / 255f);
    }

    public Color set(Color color) {
        r = color.r;
        g = color.g;
        b = color.b;
        a = color.a;
        return this;
    }

    /** Clamps every channel to 0..1. */
    public Color clamp() {
        r = Math.max(0f, Math.min(1f, r));
        g = Math.max(0f, Math.min(1f, g));
        b = Math.max(0f, Math.min(1f, b));
        a = Math.max(0f, Math.min(1f, a));
        return this;
    }

    /** Packed as the bytes red, green, blue, alpha in memory order, for a normalized byte attribute. */
    public float toFloatBits() {
        int packed = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(packed & 0xfeffffff);
    }

    /** Writes hue (degrees, 0..360), saturation and value. */
    public float[] toHsv(float[] hsv) {
        float max = Math.max(r, Math.max(g, b));
        float range = max - Math.min(r, Math.min(g, b));
        float hue = 0f;
        if (range != 0f) {
            if (max == r) {
                hue = 60f * (g - b) / range;
            } else if (max == g) {
                hue = 60f * (b - r) / range + 120f;
            } else {
                hue = 60f * (r - g) / range + 240f;
            }
        }
        hsv[0] = hue < 0f ? hue + 360f : hue;
        hsv[1] = max == 0f ? 0f : range / max;
        hsv[2] = max;
        return hsv;
    }

    /** Sets red, green and blue from hue (degrees), saturation and value; alpha stays. */
    public Color fromHsv(float[] hsv) {
        float hue = ((hsv[0] / 60f) % 6f + 6f) % 6f;
        float value = hsv[2];
        float chroma = value * hsv[1];
        float second = chroma * (1f - Math.abs(hue % 2f - 1f));
        float low = value - chroma;
        int sector = (int) hue;
        float red = sector == 0 || sector == 5 ? chroma : sector == 1 || sector == 4 ? second : 0f;
        float green = sector == 1 || sector == 2 ? chroma : sector == 0 || sector == 3 ? second : 0f;
        float blue = sector == 3 || sector == 4 ? chroma : sector == 2 || sector == 5 ? second : 0f;
        // No clamp follows here, unlike libGDX, whose fromHsv clamps every channel to 0..1 before
        // returning.
        r = red + low;
        g = green + low;
        b = blue + low;
        return this;
    }
}
