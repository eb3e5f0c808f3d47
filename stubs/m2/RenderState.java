package m2;

/** Stand-in for the rendering engine's render state of a batch. */
public class RenderState {
    public final BlendState blend = new BlendState();

    /** Sets the blend factors for colour and alpha alike. */
    public void setBlendFunction(int source, int destination) {
        blend.srcColor = source;
        blend.dstColor = destination;
        blend.srcAlpha = -1;
        blend.dstAlpha = -1;
    }
}
