package b2;

import java.util.Arrays;
import java.util.IdentityHashMap;

/** Stand-in for the rendering engine's growable array; it keeps insertion order. */
public class c_2 {
    public Object[] items;
    public int size;

    /** ordered is accepted for the callers; the order is always kept. */
    public c_2(int capacity, boolean ordered) {
        items = new Object[Math.max(1, capacity)];
    }

    /** Adds to the end. */
    public void d(Object item) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = item;
    }

    /** Removes every item of other, by identity. */
    public void j(c_2 other) {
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
    public b_2 iterator() {
        return new b_2(this);
    }

    /** The items as an array of the given type. */
    @SuppressWarnings("unchecked")
    public <T> T[] as(Class<T> type) {
        T[] result = (T[]) java.lang.reflect.Array.newInstance(type, size);
        System.arraycopy(items, 0, result, 0, size);
        return result;
    }
}
