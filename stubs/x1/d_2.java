package x1;

/** Stand-in for the rendering engine's power interpolation curve. */
public class d_2 extends h_2 {
    public final int power;

    public d_2(int power) {
        this.power = power;
    }

    @Override
    public float a(float t) {
        return (float) Math.pow(t, power);
    }
}
