package app.ember;

import cache.ResourceCache;
import utils.Disposable;
import utils.ObjectPool;

/**
 * Trail segment manager with its own pool of vertex batches.
 */
public final class BatchLayer extends ParticleSystem implements Disposable {
    public final Stage batchPool = new Stage(this);
    public final ObjectPool spritePool = new ObjectPool(1000, 0);
    public final ObjectPool effectPool = new ObjectPool(1000, 0);
    // Pool of reusable VertexBatch instances
    public final ResourceCache batchCache = new ResourceCache(
            VertexBatch.class,
            new QueryCursorMapper(1),
            3000
    );

    public BatchLayer(final Stage stage) {
        super(1000, stage);
    }

    @Override
    public final void dispose() {
        batchCache.dispose();
    }

    // Obtains and frees an object once per capacity slot in both pools
    public final void recycle() {
        // Each pool gets capacity obtain/free pairs. Every object is freed right after it is
        // obtained, so none stays out after the loops.
        for (int i = 0; i < capacity; i++) {
            pool.free(pool.obtain());
        }
        for (int i = 0; i < capacity; i++) {
            batchPool.free(batchPool.obtain());
        }
    }

}
