package app.preference.attribute;

import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.c1_2;

import app.ui.ResultFailures;
import app.ui.ThreadContexts;
import app.ui.UndispatchedSupport;

import collection.TaskQueue;

import core.Results;

import coroutine.context.ContextSet;
import coroutine.context.Resumable;

import coroutine.dispatch.DispatchedCall;

import coroutine.job.CancellableResult;
import coroutine.job.Dispatcher;
import coroutine.job.EventLoop;
import coroutine.job.EventLoops;
import coroutine.job.FailedResult;
import coroutine.job.JobBase;
import coroutine.job.JobHandle;

import coroutine.marker.Marker;

import function.UnaryFunction;

import sequence.Segment;
import sequence.Sequence;
import sequence.SequenceItem;

import util.Strings;

import java.util.concurrent.CancellationException;

public abstract class ContinuationHelper {
    public abstract void onStateChanged(int oldState);
    public abstract void onThreadBound(Segment segment, Thread thread);
    public abstract void onFontLoaded(Typeface typeface, boolean isMainThread);
    public abstract boolean onItemChanged(Sequence sequenceIndices, Object oldItem, Object newItem);
    public abstract void onSegmentChanged(Segment from, Segment to);
    public abstract boolean onRangeChanged(Sequence sequenceIndices, Segment segmentFrom, Segment segmentTo);
    public abstract boolean onTargetSelected(Sequence sequenceIndices, SequenceItem item);

    /**
     * Maps a view's alpha and visibility to a state code; a fully transparent visible view counts as invisible.
     */
    public static int visibilityCode(View view) {
        int visibility = 4;
        // A VISIBLE view with alpha 0 skips the switch and keeps 4, the same code as INVISIBLE.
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
                // Any visibility other than the three View constants is rejected.
                default: throw new IllegalArgumentException(Strings.concat("Unknown visibility ", viewVisibility));
            }
        }

        return visibility;
    }
    public static final Marker UNDEFINED_MARKER = new Marker("UNDEFINED");
    public static final Marker REUSABLE_CLAIMED_MARKER = new Marker("REUSABLE_CLAIMED");

    /**
     * Resumes the continuation, dispatching it when needed or running it on the current event loop.
     */
    public static final void resumeCancellable(Resumable cont, Object result, UnaryFunction onCancellation) {
        // Non-dispatched continuations resume at once on the caller's thread.
        if (!(cont instanceof DispatchedCall)) {
            cont.resume(result);
            return;
        }

        DispatchedCall dispatched = (DispatchedCall)cont;
        // A failure becomes a FailedResult. A success with onCancellation is wrapped so that the
        // handler travels with the value.
        Throwable throwable = Results.exceptionOf(result);
        Object state = null;
        if (throwable == null) {
            if (onCancellation != null) {
                state = new CancellableResult(result, onCancellation);
            } else {
                state = result;
            }
        } else {
            state = new FailedResult(throwable, false);
        }

        Resumable delegate = dispatched.delegate;
        dispatched.context();
        Dispatcher dispatcher = dispatched.dispatcher;
        boolean z = dispatcher.needsDispatch();
        if (z) {
            // State and mode are stored on the call before it is handed to the dispatcher, which
            // runs it later.
            dispatched.pendingState = state;
            dispatched.mode = 1;
            dispatcher.dispatch(dispatched.context(), dispatched);
        } else {
            EventLoop eventLoop = EventLoops.current();
            // At a use count of 4294967296 or more, the call is queued on the loop instead of
            // running inline. The queue is created on first use.
            z = (eventLoop.useCount >= 4294967296L ? (true) : false);
            if (z) {
                dispatched.pendingState = state;
                dispatched.mode = 1;
                TaskQueue queue = eventLoop.queue;
                if (queue == null) {
                    queue = new TaskQueue();
                    eventLoop.queue = queue;
                }

                queue.addLast(dispatched);
            } else {
                // This increment pairs with exactly one decrement on every exit: the normal one at
                // the end, or the one before a rethrow.
                eventLoop.incrementUseCount(true);

                try {
                    JobHandle job = (JobHandle)dispatched.context().get(c1_2.e);
                    // A job that is no longer active makes the call resume with its cancellation
                    // exception, and the result never reaches the delegate.
                    boolean cancelled = true;
                    if (job != null && !job.isActive()) {
                        CancellationException cancellation = ((JobBase)job).cancellationException();
                        dispatched.cancelResult(state, cancellation);
                        dispatched.resume(ResultFailures.failure(cancellation));
                    } else {
                        cancelled = false;
                    }

                    if (!cancelled) {
                        Object countOrElement = dispatched.threadState;
                        ContextSet context = delegate.context();
                        // The thread context is switched for the delegate and restored in finally,
                        // even if resume throws.
                        Object oldContext = ThreadContexts.update(context, countOrElement);
                        if (oldContext != ThreadContexts.NO_ELEMENTS) {
                            UndispatchedSupport.markUndispatched(delegate, context);
                        }

                        try {
                            delegate.resume(result);
                        } finally {
                            ThreadContexts.restore(context, oldContext);
                        }
                    }

                    // Drains tasks queued on this loop while it ran, including any queued by the
                    // branch above.
                    while (eventLoop.processNext()) {
                    }
                } catch (Throwable error) {
                    // Errors go to handleFailure. If that also throws, the count is released
                    // before rethrowing; otherwise the normal decrement runs.
                    try {
                        dispatched.handleFailure(error, null);
                    } catch (Throwable failure) {
                        eventLoop.decrementUseCount();
                        throw failure;
                    }
                }

                eventLoop.decrementUseCount();
            }
        }
    }
}
