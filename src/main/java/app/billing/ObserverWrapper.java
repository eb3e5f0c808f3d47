/*
 * Adapts a Kotlin Function1 to a LiveData Observer, passing each onChanged value straight to the
 * function and exposing it as the function delegate. hashCode uses the same function that equals
 * compares.
 */
package app.billing;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that forwards values to a function; two wrappers are equal when their functions are.
 */
public final class ObserverWrapper implements Observer, FunctionAdapter {

    public final int kind;
    public final Function1 function;

    public ObserverWrapper(
            Function1 function,
            int kind
    ) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object o) {
        checkObservers:
        {
            // Only an object that is both an Observer and a FunctionAdapter reaches the cast, and
            // Intrinsics.areEqual treats two null functions as equal.
            if (o instanceof Observer && o instanceof FunctionAdapter) {
                ObserverWrapper other = (ObserverWrapper) o;
                Object left = this.function;
                Object right = other.function;

                if (Intrinsics.areEqual(left, right)) {
                    // Leaving the labeled block skips return false and lands on return true.
                    break checkObservers;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
