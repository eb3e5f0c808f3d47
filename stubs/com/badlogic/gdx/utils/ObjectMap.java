package com.badlogic.gdx.utils;

import java.util.LinkedHashMap;
import java.util.Iterator;

/** Stand-in for the rendering engine's object map. */
public class ObjectMap {
    /**
     * Keeps insertion order and allows null keys; libGDX's map has no set order and rejects null
     * keys.
     */
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

    public Object get(Object key) {
        return map.get(key);
    }

    public void put(Object key, Object value) {
        map.put(key, value);
    }

    public Object remove(Object key) {
        return map.remove(key);
    }

    public MapIterator keys() {
        return new MapIterator(map.keySet().iterator());
    }

    public MapIterator values() {
        return new MapIterator(map.values().iterator());
    }

    /** Walks a map's keys or values. */
    public static class MapIterator {
        private final Iterator<?> iterator;

        public MapIterator(Iterator<?> iterator) {
            this.iterator = iterator;
        }

        public boolean hasNext() {
            return iterator.hasNext();
        }

        public Object next() {
            return iterator.next();
        }
    }
}
