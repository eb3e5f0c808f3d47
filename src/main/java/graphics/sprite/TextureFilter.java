/*
 * Enumerates texture filter modes, each carrying two integer filter codes and whether the mode
 * uses mipmaps; only Bilinear and Trilinear do.
 */
package graphics.sprite;

public enum TextureFilter {
    Nearest(1, 1, false),
    Linear(2, 2, false),
    Bilinear(5, 2, true),
    Trilinear(7, 2, true);

    public final int glType, glMagFilter;
    public final boolean mipmapped;

    TextureFilter(int glType, int glMagFilter, boolean mipmapped) {
        this.glType = glType;
        this.glMagFilter = glMagFilter;
        this.mipmapped = mipmapped;
    }
}
