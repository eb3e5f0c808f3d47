package storage;

/**
 * Stand-in for the package-private SQLiteEventStore.Function of Google's datatransport runtime
 * (com.google.android.datatransport:transport-runtime): a callback applied to a cursor, a database
 * or an error.
 */
public interface ResultFunction {
    Object apply(Object object);
}
