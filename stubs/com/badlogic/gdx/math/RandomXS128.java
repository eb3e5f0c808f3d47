package com.badlogic.gdx.math;

/** Stand-in for the rendering engine's random number generator. */
public class RandomXS128 extends java.util.Random {
}
