/*
 * Keeps the live particles drawn from a pool and steps them each frame. obtainParticle appends a
 * pooled particle to the active list. updateParticles calls update on each active particle and
 * removes every one that returns false.
 */
package app.ember;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.utils.Pool;

import java.util.Random;

public abstract class ParticleSystem {
    public final Pool pool;
    public final Array activeParticles;
    public final Array deadParticles;
    public final Random random;
    public final int capacity;

    public ParticleSystem(int capacity, Pool particleSource) {
        this.pool = particleSource;
        this.activeParticles = new Array(capacity, false);
        this.deadParticles = new Array(capacity / 2, true);
        this.random = new Random();
        this.capacity = capacity;
    }

    // Obtains a particle from the pool and appends it to the active list
    public final Particle obtainParticle() {
        Particle p = (Particle) this.pool.obtain();
        this.activeParticles.add(p);
        return p;
    }

    public void updateParticles(float deltaTime) {
        ArrayIterator iterator = this.activeParticles.iterator();
        while (iterator.hasNext()) {

            Particle particle = (Particle) iterator.next();

            // Dead particles are collected during the loop and removed after it, so the active
            // array is not changed while it is being iterated. Clearing deadParticles leaves it
            // empty for the next frame.
            if (!particle.update(deltaTime)) {
                this.deadParticles.add(particle);
            }
        }

        this.activeParticles.removeAll(this.deadParticles);

        this.deadParticles.clear();
    }
}
