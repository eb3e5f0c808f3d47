package x1;

/** Stand-in for the rendering engine's random number generator. */
public class n extends java.util.Random {
}
