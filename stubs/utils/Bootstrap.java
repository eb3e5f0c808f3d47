package utils;

/** Stand-in for the rendering engine's native-library loader; the stand-in engine has no native code. */
public final class Bootstrap {
    public static void prepare() {
    }
}
