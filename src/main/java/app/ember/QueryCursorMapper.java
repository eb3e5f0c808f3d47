package app.ember;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.priority.PriorityMapping;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import storage.DbQueries;
import storage.ResultFunction;

import java.util.ArrayList;
import java.util.List;

// Callbacks for database queries, selected by kind
public final class QueryCursorMapper implements ResultFunction {
    /**
     * Picks the branch of apply; any value outside 4 to 11 takes the default branch, which joins
     * blobs.
     */
    public final int kind;

    public QueryCursorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 4: {
                // object is a SQLiteDatabase
                // DISTINCT lists each context once even when many events point at it. Kind 8 reads
                // columns 1 to 3 by position, so this column order must stay.
                Cursor rawQuery = ((SQLiteDatabase) object)
                        .rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                return DbQueries.withCursor(rawQuery, new QueryCursorMapper(8));
            }
            case 5: {
                // object is a Throwable
                // Throws instead of returning, and keeps the timeout as the cause.
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) object);
            }
            case 6: {
                // object is a Cursor
                // Stays zero when the cursor has no rows.
                long value = 0;
                if (((Cursor) object).moveToNext()) {
                    value = ((Cursor) object).getLong(0);
                }
                return value;
            }
            case 7: {
                // object is a Throwable
                throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) object);
            }
            case 8: {
                // object is a Cursor
                List contexts = new ArrayList();
                while (((Cursor) object).moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(((Cursor) object).getString(1));
                    builder.setPriority(PriorityMapping.getPriority(((Cursor) object).getInt(2)));
                    String extras = ((Cursor) object).getString(3);
                    // A NULL column leaves extras null rather than an empty array.
                    builder.setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT));
                    contexts.add(builder.build());
                }
                return contexts;
            }
            case 9: {
                // object is a Cursor
                // Checks only the row count and leaves the cursor position unchanged.
                if (((Cursor) object).getCount() <= 0) {
                    return false;
                }
                return true;
            }
            case 10:
                // object is a Cursor
                return ((Cursor) object).moveToNext();
            case 11: {
                // object is a Cursor
                // Null, not zero, signals that no row was found.
                return ((Cursor) object).moveToNext() ? Long.valueOf(((Cursor) object).getLong(0)) : null;
            }
            default: {
                // object is a Cursor; joins the blobs of the first column
                List blobs = new ArrayList();
                // Two passes: the lengths are summed first so the result is allocated once. Blobs
                // of 3 and 5 bytes give an 8-byte array with the second blob copied at offset 3.
                // An empty cursor gives an empty array.
                int length = 0;
                while (((Cursor) object).moveToNext()) {
                    byte[] blob = ((Cursor) object).getBlob(0);
                    blobs.add(blob);
                    length += blob.length;
                }
                byte[] result = new byte[length];
                int position = 0;
                int index = 0;
                while (index < blobs.size()) {
                    byte[] part = (byte[]) blobs.get(index);
                    System.arraycopy(part, 0, result, position, part.length);
                    position += part.length;
                    index++;
                }
                return result;
            }
        }
    }
}
