package app.ember;

/** The pool of embers for the spark layer. */
public final class EmberPool extends b2.n0_2 {
    @Override
    protected Object newObject() {
        return new Ember();
    }
}
