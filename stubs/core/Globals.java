package core;

import backend.Layer;
import backend.ParticleRenderer;
import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the rendering engine's static services: Gdx's application, graphics, input and
 * assets, reached here under the same names, with audio and files, which have no reader in the
 * scene.
 */
public abstract class Globals extends Gdx {
    public static Layer layer;
    public static ParticleRenderer renderer;
}
