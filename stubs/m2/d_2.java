package m2;

/** Stand-in for the rendering engine's render state of a batch: b is the blend state. */
public class d_2 {
    public final c_2 b = new c_2();

    /** Sets the blend factors for colour and alpha alike. */
    public void b(int source, int destination) {
        b.d = source;
        b.e = destination;
        b.f = -1;
        b.g = -1;
    }
}
