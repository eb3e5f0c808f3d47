/*
 * Calls the helpers of ContextUtilsKt from Java: argument checks, zigzag decoding, theme attribute
 * lookups and starting a coroutine from a block. Each check pairs accepted input, which must
 * return without throwing, with rejected input whose exception type and message are asserted.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextUtilsKtTest {
    @Test
    public void argumentChecksThrowOnlyOnBadValues() {
        ContextUtilsKt.checkArgument("unused", true);
        ContextUtilsKt.checkNonNegative(0);
        // An empty string is still non-null, so it passes.
        ContextUtilsKt.requireNonNull("", "unused");
        assertEquals("bad", assertThrows(IllegalArgumentException.class, () -> ContextUtilsKt.checkArgument("bad", false)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> ContextUtilsKt.checkNonNegative(-1));
        assertEquals("gone", assertThrows(NullPointerException.class, () -> ContextUtilsKt.requireNonNull(null, "gone")).getMessage());
    }

    @Test
    public void zigzagDecodesSigns() {
        // Zigzag decoding is (n >>> 1) ^ -(n & 1). Here 3 gives 1 ^ -1 = -2, and -1, with all bits
        // set, gives Integer.MAX_VALUE ^ -1 = Integer.MIN_VALUE; the long version works the same
        // way.
        assertEquals(-2, ContextUtilsKt.zigzagDecodeInt(3));
        assertEquals(Integer.MIN_VALUE, ContextUtilsKt.zigzagDecodeInt(-1));
        assertEquals(Long.MIN_VALUE, ContextUtilsKt.zigzagDecodeLong(-1L));
    }

    @Test
    public void resolvesThemeAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set first because attributes resolve against the context's theme.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        assertTrue(ContextUtilsKt.resolveBooleanAttribute(context, androidx.appcompat.R.attr.windowActionBar, false));
        // colorPrimary holds a colour rather than a boolean, and the lookup yields false for it.
        assertFalse(ContextUtilsKt.resolveBooleanAttribute(context, androidx.appcompat.R.attr.colorPrimary, false));
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> ContextUtilsKt.resolveAttributeOrThrow(androidx.preference.R.attr.seekBarIncrement, context, "Bar"));
        assertTrue(error.getMessage(), error.getMessage().startsWith(
                "Bar requires a value for the com.solrinia.digitalembersfree:attr/seekBarIncrement attribute"));
    }

    /** A plain block runs on its receiver and hands its result to the completion, with or without a context. */
    @Test
    public void startsABlockOnItsReceiver() {
        Function2 block = (receiver, continuation) -> receiver + "!";
        // Both an empty context and a named one are tried, and each must run the block the same
        // way.
        for (CoroutineContext context : new CoroutineContext[] {EmptyCoroutineContext.INSTANCE, new CoroutineName("c")}) {
            Object[] result = new Object[1];
            Continuation<Object> completion = new Continuation<Object>() {
                @Override public CoroutineContext getContext() { return context; }
                @Override public void resumeWith(Object value) { result[0] = value; }
            };
            // Resuming with Unit starts the block, and its result "go!" arrives at the
            // completion's resumeWith.
            ContextUtilsKt.createCoroutineFromBlock("go", completion, block).resumeWith(Unit.INSTANCE);
            assertEquals("go!", result[0]);
        }
    }
}
