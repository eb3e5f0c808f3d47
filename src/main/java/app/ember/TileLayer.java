/*
 * Runs trail segments as a particle system, built over the given segment pool with 1000. It also
 * owns the tile quad pool, two int-keyed quad maps and a quad batch sized 3000. dispose frees only
 * the batch. recycle sends capacity objects from each pool through obtain and then free, one at a
 * time.
 */
package app.ember;

import k2.ItemBatch;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.IntMap;

/**
 * Trail segment manager with its own pool of tile quads.
 */
public final class TileLayer extends ParticleSystem implements Disposable {
    public final TileQuadPool quadPool = new TileQuadPool(this);
    public final IntMap quads = new IntMap(1000, 0);
    public final IntMap blurredQuads = new IntMap(1000, 0);
    // Batch of tile quads
    public final ItemBatch batchCache = new ItemBatch(
            TileQuad.class,
            3000
    );

    public TileLayer(final TrailSegmentPool segmentPool) {
        super(1000, segmentPool);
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
            quadPool.free(quadPool.obtain());
        }
    }

}
