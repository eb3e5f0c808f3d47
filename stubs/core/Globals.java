package core;

import backend.Layer;
import backend.ParticleRenderer;

/**
 * Stand-in for the rendering engine's static services. The application (a), graphics (b), input
 * (d) and assets (e) are z1.f_2's statics, reached here under the same names; audio and files
 * have no reader in the scene.
 */
public abstract class Globals extends z1.f_2 {
    public static Layer layer;
    public static ParticleRenderer renderer;
}
