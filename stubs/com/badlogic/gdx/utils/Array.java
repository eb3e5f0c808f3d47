package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;

/** Stand-in for the rendering engine's growable array; it keeps insertion order. */
public class Array {
    public Object[] items;
    public int size;

    /** ordered is accepted for the callers; the order is always kept. */
    public Array(int capacity, boolean ordered) {
        items = new Object[Math.max(1, capacity)];
    }

    /** Adds to the end. */
    public void add(Object item) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = item;
    }

    /** Removes every item of other, by identity. */
    public void removeAll(Array other) {
        IdentityHashMap<Object, Boolean> removed = new IdentityHashMap<>();
        for (int i = 0; i < other.size; i++) {
            removed.put(other.items[i], true);
        }
        int kept = 0;
        for (int i = 0; i < size; i++) {
            if (!removed.containsKey(items[i])) {
                items[kept++] = items[i];
            }
        }
        Arrays.fill(items, kept, size, null);
        size = kept;
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }

    /** Iterates by index, so items added during the walk are visited too. */
    public ArrayIterator iterator() {
        // A new iterator per call; libGDX reuses its iterators and throws on nested use unless
        // Collections.allocateIterators is set.
        return new ArrayIterator(this);
    }

    /** The items as an array of the given type. */
    @SuppressWarnings("unchecked")
    public <T> T[] toArray(Class<T> type) {
        T[] result = (T[]) java.lang.reflect.Array.newInstance(type, size);
        System.arraycopy(items, 0, result, 0, size);
        return result;
    }

    /** Walks the items by index. */
    public static class ArrayIterator implements Iterator<Object> {
        private final Array array;
        private int index;

        public ArrayIterator(Array array) {
            this.array = array;
        }

        @Override
        public boolean hasNext() {
            return index < array.size;
        }

        @Override
        public Object next() {
            // Unchecked here: past the end it gives null or throws ArrayIndexOutOfBoundsException,
            // where libGDX throws NoSuchElementException.
            return array.items[index++];
        }
    }
}
