package gfx;

/** Stand-in for the rendering engine's texture wrap modes. */
public enum TextureWrap {
    ClampToEdge
}
