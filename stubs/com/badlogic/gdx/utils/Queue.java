package com.badlogic.gdx.utils;

import java.util.Arrays;

/** Stand-in for the rendering engine's ring-buffer queue. */
public class Queue {
    public Object[] values;
    public int head;
    public int size;

    public Queue(int capacity) {
        values = new Object[Math.max(1, capacity)];
    }

    /** Adds to the end. */
    public void addLast(Object value) {
        if (size == values.length) {
            Object[] grown = new Object[size * 2];
            for (int i = 0; i < size; i++) {
                grown[i] = values[(head + i) % values.length];
            }
            values = grown;
            head = 0;
        }
        // Unlike libGDX's Queue, no tail index: slots come from head plus size.
        values[(head + size) % values.length] = value;
        size++;
    }

    /** Empties the queue. */
    public void clear() {
        Arrays.fill(values, null);
        head = 0;
        size = 0;
    }
}
