package app.ember;

/**
 * Base particle. update returns false once the particle has expired, and the system then drops it.
 */
public abstract class Particle {
    // Drawn with the "-b" sprites: tiles of a blurred trail segment, and the embers it throws.
    public boolean blurred = false;

    public abstract boolean update(float deltaTime);
}
