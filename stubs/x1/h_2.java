package x1;

/** Stand-in for the rendering engine's interpolation curves over [0, 1]. */
public abstract class h_2 {
    /** Smoothstep: eases in and out. */
    public static final h_2 b = new h_2() {
        @Override
        public float a(float t) {
            return t * t * (3f - 2f * t);
        }
    };
    /** Linear. */
    public static final h_2 c = new h_2() {
        @Override
        public float a(float t) {
            return t;
        }
    };
    /** Square: starts slowly. */
    public static final d_2 d = new d_2(2);

    public abstract float a(float t);
}
