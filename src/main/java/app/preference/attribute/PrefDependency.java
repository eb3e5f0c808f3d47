/*
 * Wraps a preference key string as a Serializable value; of is a static shortcut for the
 * constructor. equals compares keys with the null-tolerant areEqual, while hashCode calls
 * key.hashCode() and so throws NullPointerException for a null key.
 */
package app.preference.attribute;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PrefDependency implements Serializable {
    public PrefDependency(String key) {
        this.key = key;
    }

    public static final PrefDependency of(String key) {
        return new PrefDependency(key);
    }

    public final boolean equals(Object object) {
        boolean result = false;
        if (object instanceof PrefDependency) {
            String key = ((PrefDependency)object).key;
            if (Intrinsics.areEqual(this.key, key)) result = true;
        }

        return result;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return "PrefDependency(key=" + this.key + ')';
    }

    public final String key;
}
