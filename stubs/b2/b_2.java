package b2;

import java.util.Iterator;

/** Stand-in for the rendering engine's array iterator. */
public class b_2 implements Iterator<Object> {
    private final c_2 array;
    private int index;

    public b_2(c_2 array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.size;
    }

    @Override
    public Object next() {
        return array.items[index++];
    }
}
