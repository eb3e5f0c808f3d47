/*
 * Carries a dimension in dp as a float, readable only through getDp. Through the Attribute
 * interface it has no value, a resource ID of 0 and no resource list. Equality and hash follow the
 * float's bits, so 0.0f and -0.0f are unequal and NaN equals itself.
 */
package app.preference.attribute;

import java.util.List;

public final class DpAttribute implements Attribute {

    public final float getDp() {
        return this.dp;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final List getResourceIds() {
        return null;
    }

    public DpAttribute(float dp) {
        this.dp = dp;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        else if (!(object instanceof DpAttribute)) return false;
        return Float.compare(this.dp, ((DpAttribute)object).dp) == 0;
    }

    @Override
    public final Object getValue() {
        return null;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.dp);
    }

    @Override
    public final int getResourceId() {
        return 0;
    }

    public final String toString() {
        return "DpAttribute(dp=" + this.dp + ')';
    }

    public final float dp;
}
