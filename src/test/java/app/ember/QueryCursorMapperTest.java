/*
 * Runs QueryCursorMapper, whose behaviour is chosen by the int given to its constructor, against a
 * fresh in-memory SQLite database of transport contexts and their events. Some cases take the
 * whole database, some take a cursor that DbQueries.withCursor hands over, and some take a
 * Throwable to wrap in a SynchronizationException.
 */
package app.ember;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storage.DbQueries;

@RunWith(RobolectricTestRunner.class)
public class QueryCursorMapperTest {
    private SQLiteDatabase db;

    @Before
    public void fillStore() {
        // A database created with a null path lives only in memory, so each test gets its own
        // rows.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, payload BLOB)");
        // Extras are stored Base64-encoded, so listing must decode them back to the two original
        // bytes; context 3 gets no events at all.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, ?), (2, 'fll', 1, NULL), (3, 'idle', 0, NULL)",
                new Object[] {Base64.encodeToString(new byte[] {7, 8}, 0)});
        db.execSQL("INSERT INTO events (context_id, payload) VALUES (1, x'010203'), (1, x'0405060708'), (2, x'09')");
    }

    /** Each context with events is listed once, with its priority and its decoded extras. */
    @Test
    public void listsContextsThatHaveEvents() {
        // Priority 2 is HIGHEST and 1 is VERY_LOW. Context 1 has two events, and the set
        // comparison ignores duplicates, so the size check is what catches a context listed once
        // per event.
        List<?> contexts = (List<?>) new QueryCursorMapper(4).apply(db);
        assertEquals(new HashSet<>(Arrays.asList(
                TransportContext.builder().setBackendName("cct").setPriority(Priority.HIGHEST).setExtras(new byte[] {7, 8}).build(),
                TransportContext.builder().setBackendName("fll").setPriority(Priority.VERY_LOW).build())),
                new HashSet<>(contexts));
        assertEquals(2, contexts.size());
    }

    @Test
    public void joinsBlobsInRowOrder() {
        Object joined = DbQueries.withCursor(
                db.rawQuery("SELECT payload FROM events WHERE context_id = ? ORDER BY _id", new String[] {"1"}),
                new QueryCursorMapper(0));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, (byte[]) joined);
    }

    @Test
    public void countsAndChecksRows() {
        // No event refers to context 3, so this query returns no rows.
        String none = "SELECT _id FROM events WHERE context_id = 3";
        assertEquals(3L, DbQueries.withCursor(db.rawQuery("SELECT COUNT(*) FROM events", null), new QueryCursorMapper(6)));
        assertEquals(false, DbQueries.withCursor(db.rawQuery(none, null), new QueryCursorMapper(9)));
        assertNull(DbQueries.withCursor(db.rawQuery(none, null), new QueryCursorMapper(11)));
    }

    @Test
    public void timeoutsThrowWithTheCause() {
        Throwable timeout = new RuntimeException("busy");
        SynchronizationException open = assertThrows(SynchronizationException.class, () -> new QueryCursorMapper(5).apply(timeout));
        assertEquals("Timed out while trying to open db.", open.getMessage());
        // The original throwable is kept as the cause; the message is fixed per case.
        assertSame(timeout, open.getCause());
        assertEquals("Timed out while trying to acquire the lock.",
                assertThrows(SynchronizationException.class, () -> new QueryCursorMapper(7).apply(timeout)).getMessage());
    }
}
