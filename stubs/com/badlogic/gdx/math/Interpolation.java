package com.badlogic.gdx.math;

/** Stand-in for the rendering engine's interpolation curves over [0, 1]. */
public abstract class Interpolation {
    /** Smoothstep: eases in and out. */
    public static final Interpolation smooth = new Interpolation() {
        @Override
        public float apply(float t) {
            return t * t * (3f - 2f * t);
        }
    };
    /** Linear. */
    public static final Interpolation linear = new Interpolation() {
        @Override
        public float apply(float t) {
            return t;
        }
    };
    /** Square: starts slowly. */
    public static final PowIn pow2In = new PowIn(2);

    public abstract float apply(float t);

    /** A power curve: starts slowly. */
    public static class PowIn extends Interpolation {
        public final int power;

        public PowIn(int power) {
            this.power = power;
        }

        @Override
        public float apply(float t) {
            return (float) Math.pow(t, power);
        }
    }
}

