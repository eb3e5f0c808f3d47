/*
 * A Serializable holder for a pixel count as an int; of is a static shortcut for the constructor.
 * Two instances are equal when their counts match, and the hash is the count itself, so of(12)
 * equals new PixelDimension(12) and hashes to 12.
 */
package app.preference.attribute;

import java.io.Serializable;

public final class PixelDimension implements Serializable {
    public PixelDimension(int pixels) {
        this.pixels = pixels;
    }

    public static final PixelDimension of(int pixels) {
        return new PixelDimension(pixels);
    }

    public final boolean equals(Object object) {
        boolean result = false;
        if (object instanceof PixelDimension) {
            int value = ((PixelDimension)object).pixels;
            if (this.pixels == value) result = true;
        }

        return result;
    }

    public final int hashCode() {
        return this.pixels;
    }

    public final String toString() {
        return "PixelDimension(pixels=" + this.pixels + ')';
    }

    public final int pixels;
}
