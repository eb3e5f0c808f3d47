package y1;

import x1.p_2;

/** Stand-in for the rendering engine's ray. */
public class b_2 {
    public final p_2 origin = new p_2();
    public final p_2 direction = new p_2();
}
