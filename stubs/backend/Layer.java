package backend;

import android.content.Context;

/** Stand-in for the rendering engine's Android audio: the scene plays no sound. */
public class Layer {
    public Layer(Context context, AndroidConfig config) {
    }
}
