package app.ember;

import b2.n0_2;

import java.util.Random;

/**
 * Keeps the active particles and, each update, the set that expired during that update.
 */
public abstract class ParticleSystem {
    public final n0_2 pool;
    public final b2.c_2 activeParticles;
    public final b2.c_2 deadParticles;
    public final Random random;
    public final int capacity;

    public ParticleSystem(int capacity, n0_2 particleSource) {
        this.pool = particleSource;
        this.activeParticles = new b2.c_2(capacity, false);
        this.deadParticles = new b2.c_2(capacity / 2, true);
        this.random = new Random();
        this.capacity = capacity;
    }

    // Obtains a particle from the pool and appends it to the active list
    public final Particle obtainParticle() {
        Particle p = (Particle) this.pool.c();
        this.activeParticles.d(p);
        return p;
    }

    public void updateParticles(float deltaTime) {
        b2.b_2 iterator = this.activeParticles.iterator();
        while (iterator.hasNext()) {

            Particle particle = (Particle) iterator.next();

            if (!particle.update(deltaTime)) {
                // Expired particles are only collected during iteration, so the active list is not
                // changed while it is being walked.
                this.deadParticles.d(particle);
            }
        }

        // They are dropped from the active list only after the loop has finished.
        this.activeParticles.j(this.deadParticles);

        // Emptied so the next update starts with no expired particles.
        this.deadParticles.clear();
    }
}
