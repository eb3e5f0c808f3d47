package b2;

/** Stand-in for the rendering engine's int-keyed map value iterator. */
public class p_2 {
    private final q_2 map;
    private int slot = -1;

    public p_2(q_2 map) {
        this.map = map;
        if (!map.f) {
            advance();
        }
    }

    private void advance() {
        do {
            slot++;
        } while (slot < map.keys.length && map.keys[slot] == 0);
    }

    public boolean hasNext() {
        return slot < map.keys.length;
    }

    public Object next() {
        Object value = slot < 0 ? map.e : map.d[slot];
        advance();
        return value;
    }
}
