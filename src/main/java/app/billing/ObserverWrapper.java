package app.billing;

import androidx.lifecycle.Observer;

import app.functions.OneArgFunction;
import app.lambdas.FunctionWrapper;
import app.ui.KotlinIntrinsics;

/**
 * Observer that forwards values to a function; two wrappers are equal when their functions are.
 */
public final class ObserverWrapper implements Observer, FunctionWrapper {

    public final int kind;
    public final OneArgFunction function;

    public ObserverWrapper(
            OneArgFunction function,
            int kind
    ) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        // Values are forwarded unchanged; kind has no effect on delivery.
        function.invoke(p0);
    }

    @Override
    public final boolean equals(Object o) {
        checkObservers:
        {
            // Only the functions are compared and kind is ignored, so wrappers with the same
            // function but different kinds are equal.
            if (o instanceof Observer && o instanceof FunctionWrapper) {
                ObserverWrapper other = (ObserverWrapper) o;
                Object left = this.function;
                Object right = other.function;

                if (KotlinIntrinsics.areEqual(left, right)) {
                    break checkObservers;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the function alone, which keeps it consistent with equals.
        return this.function.hashCode();
    }
}
