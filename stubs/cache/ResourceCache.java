package cache;

/** Stand-in for the rendering engine's item batch under the name the layers use (k2.c_2 does the work). */
public class ResourceCache extends k2.c_2 {
    public ResourceCache(Class<? extends k2.b_2> itemType, int capacity) {
        super(itemType, capacity);
    }
}
