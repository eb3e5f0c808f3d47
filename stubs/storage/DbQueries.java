package storage;

import android.database.Cursor;

/**
 * Stand-in for the package-private parts of the datatransport runtime's SQLiteEventStore
 * (com.google.android.datatransport:transport-runtime): its cursor helper.
 */
public final class DbQueries {
    /** Applies the function to the cursor and closes the cursor, also when the function throws. */
    public static Object withCursor(Cursor cursor, ResultFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
