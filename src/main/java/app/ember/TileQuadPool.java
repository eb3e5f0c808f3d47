/*
 * Creates a new TileQuad whenever the pool has no free quad to hand out.
 */
package app.ember;

import com.badlogic.gdx.utils.Pool;

/** The pool of tile quads of a tile layer. */
public final class TileQuadPool extends Pool {
    public TileQuadPool(TileLayer layer) {
    }

    @Override
    protected Object newObject() {
        return new TileQuad();
    }
}
