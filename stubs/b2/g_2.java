package b2;

/** Stand-in for the rendering engine's disposable resource. */
public interface g_2 {
    void dispose();
}
