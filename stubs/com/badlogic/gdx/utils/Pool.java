package com.badlogic.gdx.utils;

import java.util.ArrayList;
import k2.BatchItem;

/** Stand-in for the rendering engine's object pool. */
public abstract class Pool {
    private final ArrayList<Object> free = new ArrayList<>();

    protected abstract Object newObject();

    public Object obtain() {
        return free.isEmpty() ? newObject() : free.remove(free.size() - 1);
    }

    /** Takes the object back; a batch item is reset first. */
    public void free(Object object) {
        if (object instanceof BatchItem) {
            ((BatchItem) object).resetForReuse();
        }
        // Unlike libGDX, null is accepted and no max count applies.
        free.add(object);
    }
}
