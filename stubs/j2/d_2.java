package j2;

/** Stand-in for an engine helper that the game creates at start; it holds nothing here. */
public final class d_2 {
}
