package b2;

import java.util.Arrays;

/** Stand-in for the rendering engine's ring-buffer queue: b holds the values, c is the head, e the size. */
public class o0_2 {
    public Object[] b;
    public int c;
    public int e;

    public o0_2(int capacity) {
        b = new Object[Math.max(1, capacity)];
    }

    /** Adds to the end. */
    public void d(Object value) {
        if (e == b.length) {
            Object[] grown = new Object[e * 2];
            for (int i = 0; i < e; i++) {
                grown[i] = b[(c + i) % b.length];
            }
            b = grown;
            c = 0;
        }
        b[(c + e) % b.length] = value;
        e++;
    }

    /** Empties the queue. */
    public void clear() {
        Arrays.fill(b, null);
        c = 0;
        e = 0;
    }
}
