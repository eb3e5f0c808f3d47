/*
 * Creates a new Ember whenever the pool has no free one to hand out.
 */
package app.ember;

import com.badlogic.gdx.utils.Pool;

/** The pool of embers for the spark layer. */
public final class EmberPool extends Pool {
    @Override
    protected Object newObject() {
        return new Ember();
    }
}
