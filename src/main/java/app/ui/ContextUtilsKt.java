/*
 * Static helpers for the UI layer: argument checks, theme attribute lookup, coroutine creation and
 * cancellation, a path animator, a toolbar text search and zigzag integer decoding. The theme
 * helpers rest on resolveThemeAttribute, which gives null for an unresolved attribute;
 * resolveBooleanAttribute turns that null into a default and resolveAttributeOrThrow into an
 * IllegalArgumentException. createCoroutineFromBlock builds an unintercepted continuation for a
 * suspend block with a receiver, and interceptContinuation routes a ContinuationImpl through its
 * context's interceptor. resultPool and cache are shared static instances with fixed capacities.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.graphics.PointF;
import android.util.Property;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.LruCache;
import androidx.core.util.Pools;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import app.coroutine.ContextCoroutineKt;
import app.coroutine.ReceiverCoroutineKt;

import app.anim.PathProperty;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public abstract class ContextUtilsKt {

    public static void checkArgument(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Zero passes; any negative value, such as -1, throws an IllegalArgumentException that carries
     * no message.
     */
    public static void checkNonNegative(int number) {
        if (number < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Shared pool that keeps at most 21 released instances; acquire returns null while it is
     * empty.
     */
    public static final Pools.SimplePool resultPool = new Pools.SimplePool(21);

    /**
     * Does nothing when the context holds no Job. For a null cause the job builds its own
     * cancellation exception from its cancellation message.
     */
    public static final void cancelCoroutineJob(CoroutineContext context, CancellationException cause) {
        Job job = context.get(Job.Key);
        if (job != null) {
            JobSupport jobSupport = (JobSupport) job;
            jobSupport.cancel(cause);
        }
    }

    /**
     * Shared LRU cache capped at 5; with the default entry size of one, a sixth entry evicts the
     * least recently used one.
     */
    public static final LruCache cache = new LruCache(5);

    /**
     * A SuspendLambda builds its own continuation. Other blocks are wrapped, and the wrapper type
     * depends on whether the completion's context is exactly EmptyCoroutineContext.INSTANCE.
     */
    public static final Continuation createCoroutineFromBlock(Object receiver, Continuation completion, Function2 block) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        if (block instanceof SuspendLambda) {
            return ((SuspendLambda) block).create(receiver, completion);
        }
        CoroutineContext context = completion.getContext();
        if (context == EmptyCoroutineContext.INSTANCE) {
            // The identity check means only the shared empty instance takes this branch; the
            // receiver and block are captured and handed, with the continuation argument, to
            // ReceiverCoroutine.
            return IntrinsicsKt.createCoroutineUnintercepted(
                    (Function1) c -> ReceiverCoroutineKt.ReceiverCoroutine(receiver, block, (Continuation) c), completion);
        }
        return IntrinsicsKt.createCoroutineUnintercepted(
                (Function1) c -> ContextCoroutineKt.ContextCoroutine(context, receiver, block, (Continuation) c), completion);
    }

    public static ObjectAnimator createPathAnimator(Object target, Property<Object, PointF> property, Path path) {
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the animator follows path directly, setting property to each point along
            // it; the null fills the type converter argument.
            return ObjectAnimator.ofObject(target, property, null, path);
        }
        // Older levels animate a fraction from 0 to 1 through PathProperty, which is given the
        // same property and path.
        return ObjectAnimator.ofFloat(target, new PathProperty(property, path), new float[]{0.0f, 1.0f});
    }

    /**
     * Only direct children are checked, not views nested deeper; TextUtils.equals compares
     * contents and treats two nulls as equal. With no match the list is empty.
     */
    public static ArrayList findTextViewsWithText(Toolbar toolbar, CharSequence text) {
        ArrayList textViews = new ArrayList();
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (TextUtils.equals(textView.getText(), text)) {
                    textViews.add(textView);
                }
            }
        }
        return textViews;
    }

    public static final Continuation interceptContinuation(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        // Only ContinuationImpl instances can be intercepted; any other continuation is returned
        // unchanged.
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (continuationImpl == null) {
            return continuation;
        }
        // Wrapped once with the context's interceptor, or the continuation itself when there is
        // none; the continuation caches the result, so later calls skip the context lookup.
        return continuationImpl.intercepted();
    }

    public static TypedValue resolveThemeAttribute(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so a reference is followed to its final value; a fresh TypedValue
        // is made on every call, and null comes back when the theme lacks the attribute.
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * True only for a resolved boolean (TYPE_INT_BOOLEAN) with nonzero data. Unresolved or non-boolean
     * values give defaultValue.
     */
    public static boolean resolveBooleanAttribute(Context context, int attributeResId, boolean defaultValue) {
        TypedValue typedValue = resolveThemeAttribute(context, attributeResId);
        // Starts at true and is only lowered: a boolean with data 0 gives false, while one with
        // data -1 stays true.
        boolean result = true;
        if (typedValue == null || typedValue.type != TypedValue.TYPE_INT_BOOLEAN) {
            result = defaultValue;
        } else if (typedValue.data == 0) {
            result = false;
        }
        return result;
    }

    /**
     * Unlike resolveThemeAttribute, an unresolved attribute throws here; the message names the
     * prefix and the attribute's resource name, and getResourceName itself throws
     * Resources.NotFoundException for an unknown id.
     */
    public static TypedValue resolveAttributeOrThrow(int attributeResId, Context context, String exceptionMessagePrefix) {
        TypedValue typedValue = resolveThemeAttribute(context, attributeResId);
        if (typedValue != null) {
            return typedValue;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", exceptionMessagePrefix, context.getResources().getResourceName(attributeResId)));
    }

    public static int zigzagDecodeInt(int value) {
        // Maps 0, 1, 2, 3, 4 back to 0, -1, 1, -2, 2: for 3, 3 >>> 1 is 1, -(3 & 1) is -1, and 1 ^
        // -1 is -2. The unsigned shift keeps the shifted value non-negative before the XOR.
        return value >>> 1 ^ -(value & 1);
    }

    public static long zigzagDecodeLong(long value) {
        // Same mapping for 64-bit values, e.g. 4L gives 2L ^ 0L, which is 2L.
        return value >>> 1 ^ -(1L & value);
    }

}
