package n1;

/** Stand-in for the rendering engine's RGBA colour: a, b, c, d are red, green, blue, alpha in 0..1. */
public class b_2 {
    public static final b_2 e = new b_2(1f, 1f, 1f, 1f);
    /** Opaque black. */
    public static final b_2 DEFAULT = new b_2(0f, 0f, 0f, 1f);

    public float a;
    public float b;
    public float c;
    public float d;

    public b_2() {
    }

    public b_2(float red, float green, float blue, float alpha) {
        this.a = red;
        this.b = green;
        this.c = blue;
        this.d = alpha;
    }

    /** From 0xRRGGBBAA. */
    public b_2(int rgba8888) {
        this(((rgba8888 >>> 24) & 0xff) / 255f, ((rgba8888 >>> 16) & 0xff) / 255f, ((rgba8888 >>> 8) & 0xff) / 255f,
                (rgba8888 & 0xff) / 255f);
    }

    public b_2 e(b_2 color) {
        a = color.a;
        b = color.b;
        c = color.c;
        d = color.d;
        return this;
    }

    /** Clamps every channel to 0..1. */
    public b_2 b() {
        a = Math.max(0f, Math.min(1f, a));
        b = Math.max(0f, Math.min(1f, b));
        c = Math.max(0f, Math.min(1f, c));
        d = Math.max(0f, Math.min(1f, d));
        return this;
    }

    /** Packed as the bytes red, green, blue, alpha in memory order, for a normalized byte attribute. */
    public float f() {
        int packed = ((int) (255 * d) << 24) | ((int) (255 * c) << 16) | ((int) (255 * b) << 8) | (int) (255 * a);
        return Float.intBitsToFloat(packed & 0xfeffffff);
    }

    /** Writes hue (degrees, 0..360), saturation and value. */
    public float[] g(float[] hsv) {
        float max = Math.max(a, Math.max(b, c));
        float range = max - Math.min(a, Math.min(b, c));
        float hue = 0f;
        if (range != 0f) {
            if (max == a) {
                hue = 60f * (b - c) / range;
            } else if (max == b) {
                hue = 60f * (c - a) / range + 120f;
            } else {
                hue = 60f * (a - b) / range + 240f;
            }
        }
        hsv[0] = hue < 0f ? hue + 360f : hue;
        hsv[1] = max == 0f ? 0f : range / max;
        hsv[2] = max;
        return hsv;
    }

    /** Sets red, green and blue from hue (degrees), saturation and value; alpha stays. */
    public b_2 c(float[] hsv) {
        float hue = ((hsv[0] / 60f) % 6f + 6f) % 6f;
        float value = hsv[2];
        float chroma = value * hsv[1];
        float second = chroma * (1f - Math.abs(hue % 2f - 1f));
        float low = value - chroma;
        int sector = (int) hue;
        float red = sector == 0 || sector == 5 ? chroma : sector == 1 || sector == 4 ? second : 0f;
        float green = sector == 1 || sector == 2 ? chroma : sector == 0 || sector == 3 ? second : 0f;
        float blue = sector == 3 || sector == 4 ? chroma : sector == 2 || sector == 5 ? second : 0f;
        a = red + low;
        b = green + low;
        c = blue + low;
        return this;
    }
}
