/*
 * Collects abstract callbacks that subclasses implement, plus two static helpers: one maps a
 * View's alpha and visibility to a small integer code, the other resumes a coroutine continuation.
 * resumeCancellable gives a plain continuation its result directly. For a DispatchedContinuation
 * it turns the result into a state and hands that to the dispatcher or to the current thread's
 * event loop, or it runs the resume inline, bracketed by the event loop's use count. The two
 * Symbol markers are shared constants that this class does not read.
 */
package app.preference.attribute;

import android.graphics.Typeface;
import android.view.View;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DispatchedTaskKt;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

import java.util.concurrent.CancellationException;

public abstract class ContinuationHelper {
    public abstract void onStateChanged(int oldState);
    // The Object parameters are a future's nodes and the future itself.
    public abstract void onThreadBound(Object segment, Thread thread);
    public abstract void onFontLoaded(Typeface typeface, boolean isMainThread);
    public abstract boolean onItemChanged(Object sequenceIndices, Object oldItem, Object newItem);
    public abstract void onSegmentChanged(Object from, Object to);
    public abstract boolean onRangeChanged(Object sequenceIndices, Object segmentFrom, Object segmentTo);
    public abstract boolean onTargetSelected(Object sequenceIndices, Object item);

    /**
     * Maps a view's alpha and visibility to a state code; a fully transparent visible view counts as invisible.
     */
    public static int visibilityCode(View view) {
        // Starts at 4 so that a visible view with alpha 0 skips the switch and returns 4, the same
        // code as INVISIBLE. For example, VISIBLE at alpha 0.5 gives 2, and GONE at any alpha
        // gives 3.
        int visibility = 4;
        // The switch runs in every case except a view that is both VISIBLE and fully transparent.
        if (view.getAlpha() != 0.0F || view.getVisibility() != View.VISIBLE) {
            int viewVisibility = view.getVisibility();
            switch (viewVisibility) {
                case View.VISIBLE: {
                    visibility = 2;
                    break;
                }
                case View.INVISIBLE: {
                    visibility = 4;
                    break;
                }
                case View.GONE: {
                    visibility = 3;
                    break;
                }
                // A value other than the three View constants throws instead of being given a
                // code.
                default: throw new IllegalArgumentException("Unknown visibility " + viewVisibility);
            }
        }

        return visibility;
    }
    public static final Symbol UNDEFINED_MARKER = new Symbol("UNDEFINED");
    public static final Symbol REUSABLE_CLAIMED_MARKER = new Symbol("REUSABLE_CLAIMED");

    /**
     * Resumes the continuation, dispatching it when needed or running it on the current event loop.
     */
    public static final void resumeCancellable(Continuation cont, Object result, Function1 onCancellation) {
        // A continuation without a dispatcher gets the raw result at once, with no state wrapping
        // and no check for cancellation.
        if (!(cont instanceof DispatchedContinuation)) {
            cont.resumeWith(result);
            return;
        }

        DispatchedContinuation dispatched = (DispatchedContinuation)cont;
        // A failure becomes CompletedExceptionally. A success with onCancellation is wrapped so
        // that the handler travels with the value.
        Throwable throwable = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        Object state = null;
        if (throwable == null) {
            if (onCancellation != null) {
                state = new CompletedWithCancellation(result, onCancellation);
            } else {
                state = result;
            }
        } else {
            state = new CompletedExceptionally(throwable, false);
        }

        // The wrapped continuation; only the inline path below resumes it directly.
        Continuation delegate = dispatched.continuation;
        dispatched.getContext();
        CoroutineDispatcher dispatcher = dispatched.dispatcher;
        // Chooses between handing the work to the dispatcher and running it on this thread.
        boolean runLater = dispatcher.isDispatchNeeded(dispatched.getContext());
        if (runLater) {
            // Dispatch passes only the continuation object, so the state and resume mode travel in
            // its fields and must be set before dispatch.
            dispatched._state = state;
            dispatched.resumeMode = DispatchedTaskKt.MODE_CANCELLABLE;
            dispatcher.dispatch(dispatched.getContext(), dispatched);
        } else {
            // Event loop bound to the current thread, used both for the active check and for the
            // use-count bracket.
            EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            // While the loop already runs unconfined calls (a use count of 4294967296 or more), the
            // call is queued on the loop instead of running inline.
            runLater = eventLoop.isUnconfinedLoopActive();
            if (runLater) {
                dispatched._state = state;
                dispatched.resumeMode = DispatchedTaskKt.MODE_CANCELLABLE;
                eventLoop.dispatchUnconfined(dispatched);
            } else {
                // Marks an unconfined run as active, so a nested resume on this thread takes the
                // queueing branch above instead of recursing.
                eventLoop.incrementUseCount(true);

                try {
                    // If the context's Job is no longer active, the state goes to
                    // cancelCompletedResult and the continuation is resumed with the job's
                    // CancellationException instead of the result.
                    Job job = (Job)dispatched.getContext().get(Job.Key);
                    // The flag is cleared only when there is no Job or the Job is still active.
                    boolean cancelled = true;
                    if (job != null && !job.isActive()) {
                        CancellationException cancellation = ((JobSupport)job).getCancellationException();
                        dispatched.cancelCompletedResult$kotlinx_coroutines_core(state, cancellation);
                        dispatched.resumeWith(ResultKt.createFailure(cancellation));
                    } else {
                        cancelled = false;
                    }

                    if (!cancelled) {
                        Object countOrElement = dispatched.countOrElement;
                        CoroutineContext context = delegate.getContext();
                        // Installs the continuation's thread-context elements for the duration of
                        // the resume; the finally block restores oldContext even if resumeWith
                        // throws.
                        Object oldContext = ThreadContextKt.updateThreadContext(context, countOrElement);
                        // The completion is told about the old context only when thread elements
                        // were actually installed.
                        if (oldContext != ThreadContextKt.NO_THREAD_ELEMENTS) {
                            CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldContext);
                        }

                        try {
                            delegate.resumeWith(result);
                        } finally {
                            ThreadContextKt.restoreThreadContext(context, oldContext);
                        }
                    }

                    // Drains the unconfined tasks queued while resuming, including ones that
                    // nested resumes put on the loop, before the use count drops.
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (Throwable error) {
                    // Errors go to handleFatalException. If that also throws, the count is released
                    // before rethrowing; otherwise the normal decrement runs.
                    try {
                        dispatched.handleFatalException$kotlinx_coroutines_core(error, null);
                    } catch (Throwable failure) {
                        eventLoop.decrementUseCount(true);
                        throw failure;
                    }
                }

                // Balances incrementUseCount on the normal path and after an error that
                // handleFatalException has handled.
                eventLoop.decrementUseCount(true);
            }
        }
    }
}
