package app.ember;

/** The pool of tile quads of a tile layer. */
public final class TileQuadPool extends b2.n0_2 {
    public TileQuadPool(TileLayer layer) {
    }

    @Override
    protected Object newObject() {
        return new TileQuad();
    }
}
