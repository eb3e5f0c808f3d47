package com.badlogic.gdx.assets;

/** Stand-in for the rendering engine's asset descriptor: a file in assets/ and the type loaded from it. */
public class AssetDescriptor {
    public final String fileName;
    public final Class<?> type;

    public AssetDescriptor(String fileName, Class<?> type) {
        this.fileName = fileName;
        this.type = type;
    }
}
