package storage;

import android.database.Cursor;

/**
 * Stand-in for the package-private parts of the datatransport runtime's SQLiteEventStore
 * (com.google.android.datatransport:transport-runtime): its log tag and its cursor helper.
 */
public final class DbQueries {
    public static final String logger = "SQLiteEventStore";

    /** Applies the function to the cursor and closes the cursor, also when the function throws. */
    public static Object withCursor(Cursor cursor, ResultFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
