/*
 * An Attribute that stands for a single resource ID: getResourceId returns the stored int, and the
 * value and resource list are null. Equality and hash follow the ID alone, so two instances with
 * the same ID are equal and hash to it. Code that tests for a nonzero ID, like
 * DialogPreferenceBase, treats an ID of 0 as no resource.
 */
package app.preference.attribute;

import java.util.List;

public final class ResourceIdAttribute implements Attribute {
    public final int getResourceId() {
        return this.resourceId;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final List getResourceIds() {
        return null;
    }

    public ResourceIdAttribute(int resourceId) {
        this.resourceId = resourceId;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        else if (!(object instanceof ResourceIdAttribute)) return false;
        int id = ((ResourceIdAttribute)object).resourceId;
        return this.resourceId == id;
    }

    @Override
    public final Object getValue() {
        return null;
    }

    public final int hashCode() {
        return this.resourceId;
    }

    public final String toString() {
        return "ResourceAttribute(resourceId=" + this.resourceId + ')';
    }

    public final int resourceId;
}
