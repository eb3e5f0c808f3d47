package com.badlogic.gdx.utils;

import java.util.Arrays;

/**
 * Stand-in for the rendering engine's int-keyed map (open addressing, linear probing). Key 0
 * lives outside the tables, in zeroValue and hasZeroValue.
 */
public class IntMap {
    public int[] keyTable;
    public Object[] valueTable;
    public Object zeroValue;
    public boolean hasZeroValue;
    public int size;

    /** The second argument is the callers' extra and is not used. */
    public IntMap(int capacity, int unused) {
        keyTable = new int[Math.max(8, Integer.highestOneBit(Math.max(1, capacity)) * 2)];
        valueTable = new Object[keyTable.length];
    }

    /** The slot of key, or -(free slot) - 1 when the key is absent. Key 0 is never in the table. */
    public int locateKey(int key) {
        // A 32-bit multiply shifted by 8, where libGDX multiplies by a 64-bit constant, so slots
        // and the order of values() differ from libGDX.
        int slot = (key * 0x9E3779B9 >>> 8) & (keyTable.length - 1);
        while (keyTable[slot] != 0) {
            if (keyTable[slot] == key) {
                return slot;
            }
            slot = (slot + 1) & (keyTable.length - 1);
        }
        return -slot - 1;
    }

    public Object get(int key) {
        if (key == 0) {
            return hasZeroValue ? zeroValue : null;
        }
        int slot = locateKey(key);
        return slot >= 0 ? valueTable[slot] : null;
    }

    /** Puts the value under the key. */
    public void put(int key, Object value) {
        if (key == 0) {
            zeroValue = value;
            // Key 0 is not counted in size here; libGDX counts it.
            hasZeroValue = true;
            return;
        }
        int slot = locateKey(key);
        if (slot >= 0) {
            valueTable[slot] = value;
            return;
        }
        keyTable[-slot - 1] = key;
        valueTable[-slot - 1] = value;
        if (++size * 4 > keyTable.length * 3) {
            int[] oldKeys = keyTable;
            Object[] oldValues = valueTable;
            keyTable = new int[oldKeys.length * 2];
            valueTable = new Object[keyTable.length];
            size = 0;
            for (int i = 0; i < oldKeys.length; i++) {
                if (oldKeys[i] != 0) {
                    put(oldKeys[i], oldValues[i]);
                }
            }
        }
    }

    public void clear() {
        Arrays.fill(keyTable, 0);
        Arrays.fill(valueTable, null);
        size = 0;
        zeroValue = null;
        hasZeroValue = false;
    }

    /** The values: key 0's first, then the table's. */
    public Values values() {
        // A new walker per call; libGDX reuses its iterators.
        return new Values(this);
    }

    /** Walks the values: key 0's first, then the table's. */
    public static class Values {
        private final IntMap map;
        private int slot = -1;

        public Values(IntMap map) {
            this.map = map;
            if (!map.hasZeroValue) {
                advance();
            }
        }

        private void advance() {
            do {
                slot++;
            } while (slot < map.keyTable.length && map.keyTable[slot] == 0);
        }

        public boolean hasNext() {
            return slot < map.keyTable.length;
        }

        public Object next() {
            Object value = slot < 0 ? map.zeroValue : map.valueTable[slot];
            advance();
            return value;
        }
    }
}
