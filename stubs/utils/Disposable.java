package utils;

/** Stand-in for the rendering engine's disposable under the name the asset code uses (b2.g_2). */
public interface Disposable extends b2.g_2 {
}
