/*
 * Wraps a Serializable value, possibly null, as an Attribute whose getValue returns it unchanged,
 * with a resource ID of 0 and no resource list. Equality and hash delegate to the wrapped value; a
 * null value hashes to 0 and equals another null-valued instance.
 */
package app.preference.attribute;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LiteralAttribute implements Attribute {
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final List getResourceIds() {
        return null;
    }

    public LiteralAttribute(Serializable value) {
        this.value = value;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        else if (!(object instanceof LiteralAttribute)) return false;
        // A wrapped array, such as the String array EntryListPreferenceBase stores, compares by
        // identity, so two literals holding equal-content arrays are unequal.
        return Intrinsics.areEqual(this.value, ((LiteralAttribute)object).value);
    }

    public final int hashCode() {
        Object value = this.value;
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final int getResourceId() {
        return 0;
    }

    public final String toString() {
        return "LiteralAttribute(value=" + this.value + ')';
    }

    public final Object value;
}
