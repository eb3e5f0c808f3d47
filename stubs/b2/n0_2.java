package b2;

import java.util.ArrayList;

/** Stand-in for the rendering engine's object pool: c() obtains, a() frees. */
public abstract class n0_2 {
    private final ArrayList<Object> free = new ArrayList<>();

    protected abstract Object newObject();

    public Object c() {
        return free.isEmpty() ? newObject() : free.remove(free.size() - 1);
    }

    /** Takes the object back; a batch item is reset first. */
    public void a(Object object) {
        if (object instanceof k2.b_2) {
            ((k2.b_2) object).g();
        }
        free.add(object);
    }
}
