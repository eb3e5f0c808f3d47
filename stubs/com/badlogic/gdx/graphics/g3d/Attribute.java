package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;

/** Stand-in for the rendering engine's material attribute: its type is one bit, typeBit the bit's index. */
public abstract class Attribute implements Comparable<Object> {
    private static final ArrayList<String> types = new ArrayList<>();

    public final long type;
    public final int typeBit;

    protected Attribute(long type) {
        this.type = type;
        this.typeBit = Long.numberOfTrailingZeros(type);
    }

    /** The type for the name, registered on first use. */
    public static synchronized long register(String name) {
        int index = types.indexOf(name);
        if (index < 0) {
            index = types.size();
            types.add(name);
        }
        return 1L << index;
    }
}
