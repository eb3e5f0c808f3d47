package p1;

import java.util.ArrayList;

/** Stand-in for the rendering engine's material attribute: b is its type (one bit), c the bit's index. */
public abstract class a_2 implements Comparable<Object> {
    private static final ArrayList<String> types = new ArrayList<>();

    public final long b;
    public final int c;

    protected a_2(long type) {
        this.b = type;
        this.c = Long.numberOfTrailingZeros(type);
    }

    /** The type for the name, registered on first use. */
    public static synchronized long a(String name) {
        int index = types.indexOf(name);
        if (index < 0) {
            index = types.size();
            types.add(name);
        }
        return 1L << index;
    }
}
