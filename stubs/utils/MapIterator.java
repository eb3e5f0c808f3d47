package utils;

import java.util.Iterator;

/** Stand-in for the rendering engine's map key or value iterator. */
public class MapIterator {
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
