package m2;

/**
 * Stand-in for the rendering engine's blend state. An alpha factor of -1 takes the colour one.
 */
public class BlendState {
    public boolean blending;
    public int srcColor = 770;
    public int dstColor = 771;
    public int srcAlpha = -1;
    public int dstAlpha = -1;
}
