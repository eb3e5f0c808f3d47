package com.badlogic.gdx.graphics;

/**
 * Stand-in for the rendering engine's vertex attribute: usage 1 position, 4 packed colour (four
 * bytes in one float), 16 texture coordinates, 32 generic. The texture unit or index is not read.
 */
public class VertexAttribute {
    public final int usage;
    public final int numComponents;
    public final String alias;

    public VertexAttribute(int usage, int numComponents, int unit, String alias) {
        this.usage = usage;
        this.numComponents = numComponents;
        this.alias = alias;
    }

    /** Floats taken in a vertex. */
    public int floats() {
        return usage == 4 ? 1 : numComponents;
    }
}
