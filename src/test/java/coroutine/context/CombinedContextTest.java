/*
 * Checks CombinedContext, built here from a Job and a CoroutineName, as a coroutine context. The
 * test covers lookup by key, removing a key, equality regardless of the order the two elements are
 * given in, and the bracketed string form.
 */
package coroutine.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

public class CombinedContextTest {
    @Test
    public void findsRemovesAndComparesElements() {
        CoroutineName name = new CoroutineName("tiles");
        Job job = JobKt.Job(null);
        CombinedContext context = new CombinedContext(job, name);
        assertSame(job, context.get(Job.Key));
        assertSame(name, context.get(CoroutineName.Key));
        // Removing Job leaves only the name, which is returned as the element itself. Removing a
        // key that is not present returns the same context.
        assertSame(name, context.minusKey(Job.Key));
        assertSame(context, context.minusKey(kotlinx.coroutines.CoroutineExceptionHandler.Key));
        // Equality ignores argument order, while toString lists the name before the job, the
        // reverse of how the context was built.
        assertEquals(new CombinedContext(name, job), context);
        assertEquals("[" + name + ", " + job + "]", context.toString());
    }
}
