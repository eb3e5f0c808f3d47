/*
 * Each new segment is bound for good to the tile and spark managers that the game returns when the
 * pool first runs short.
 */
package app.ember;

import com.badlogic.gdx.utils.Pool;

/** The pool of trail segments for the tile layer; each emits into the game's spark layer. */
public final class TrailSegmentPool extends Pool {
    public final EmberGame game;

    public TrailSegmentPool(EmberGame game) {
        this.game = game;
    }

    @Override
    protected Object newObject() {
        return new TrailSegment(game.getTileManager(), game.getSparkManager());
    }
}
