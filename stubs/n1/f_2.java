package n1;

/** Stand-in for the rendering engine's orthographic camera: n is the zoom. */
public class f_2 extends a_2 {
    public float n = 1f;

    public f_2() {
        h = 0f;
    }
}
