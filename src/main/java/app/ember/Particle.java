package app.ember;

/**
 * Base particle. update returns false once the particle has expired, and the system then drops it.
 */
public abstract class Particle {
    public boolean blurred = false; // Drawn with the "-b" sprites; embers set it

    public abstract boolean update(float deltaTime);
}
