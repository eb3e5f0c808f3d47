package carousel.debug;

/**
 * Stand-in for Material Components' KeylineState.Keyline (com.google.android.material:material),
 * which is not public: one keyline of a carousel. CarouselDebugDecoration reads none of its values.
 */
public final class Keyline {}
