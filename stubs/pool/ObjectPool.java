package pool;

/** Stand-in for the rendering engine's application logger and surface resolution strategy: the surface always fills its view. */
public class ObjectPool {
    public ObjectPool(int kind) {
    }
}
