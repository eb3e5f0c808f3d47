package b2;

import java.util.Arrays;

/**
 * Stand-in for the rendering engine's int-keyed map (open addressing, linear probing). d holds
 * the values, e the value of key 0 and f whether key 0 is set.
 */
public class q_2 {
    public int[] keys;
    public Object[] d;
    public Object e;
    public boolean f;
    public int size;

    /** The second argument is the callers' extra and is not used. */
    public q_2(int capacity, int unused) {
        keys = new int[Math.max(8, Integer.highestOneBit(Math.max(1, capacity)) * 2)];
        d = new Object[keys.length];
    }

    /** The slot of key, or -(free slot) - 1 when the key is absent. Key 0 is never in the table. */
    public int d(int key) {
        int slot = (key * 0x9E3779B9 >>> 8) & (keys.length - 1);
        while (keys[slot] != 0) {
            if (keys[slot] == key) {
                return slot;
            }
            slot = (slot + 1) & (keys.length - 1);
        }
        return -slot - 1;
    }

    public Object get(int key) {
        if (key == 0) {
            return f ? e : null;
        }
        int slot = d(key);
        return slot >= 0 ? d[slot] : null;
    }

    /** Puts the value under the key. */
    public void f(int key, Object value) {
        if (key == 0) {
            e = value;
            f = true;
            return;
        }
        int slot = d(key);
        if (slot >= 0) {
            d[slot] = value;
            return;
        }
        keys[-slot - 1] = key;
        d[-slot - 1] = value;
        if (++size * 4 > keys.length * 3) {
            int[] oldKeys = keys;
            Object[] oldValues = d;
            keys = new int[oldKeys.length * 2];
            d = new Object[keys.length];
            size = 0;
            for (int i = 0; i < oldKeys.length; i++) {
                if (oldKeys[i] != 0) {
                    f(oldKeys[i], oldValues[i]);
                }
            }
        }
    }

    public void clear() {
        Arrays.fill(keys, 0);
        Arrays.fill(d, null);
        size = 0;
        e = null;
        f = false;
    }

    /** The values: key 0's first, then the table's. */
    public p_2 g() {
        return new p_2(this);
    }
}
