package app.ember;

import k2.ItemBatch;
import com.badlogic.gdx.utils.Disposable;

/**
 * Ember particle manager that also advances a shared animation clock.
 */
public final class ParticleLayer extends ParticleSystem implements Disposable {
    public float time; // Animation time accumulator
    // Batch of spark points
    public final ItemBatch particles = new ItemBatch(
            GlowPoint.class,
            4000
    );

    public ParticleLayer(final EmberPool emberPool) {
        super(2000, emberPool);
    }

    @Override
    public final void dispose() {
        particles.dispose();
    }

    @Override
    public final void updateParticles(final float delta) {
        // Update external accumulator for animation
        time = (time + delta * Ember.clockRate) % Ember.wobbleDivisor;
        super.updateParticles(delta);
    }
}
