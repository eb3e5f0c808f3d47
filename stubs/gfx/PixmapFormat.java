package gfx;

/** Stand-in for the rendering engine's pixel formats. */
public enum PixmapFormat {
    RGBA8888
}
