/*
 * An Attribute carrying a list of resource IDs, as EntryListPreferenceBase builds for entries.
 * getResourceIds returns that list, the value is null and the single resource ID is 0. The
 * constructor rejects a null list and keeps the reference it is given, so later changes to that
 * list show through. Equality and hash follow the list's contents.
 */
package app.preference.attribute;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceListAttribute implements Attribute {

    @Override
    public final Object getValue() {
        return null;
    }

    public final List getResourceIds() {
        return this.resourceIds;
    }

    @Override
    public final int getResourceId() {
        return 0;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    public ResourceListAttribute(List resourceIds) {
        Intrinsics.checkNotNullParameter(resourceIds, "resourceIds");
        this.resourceIds = resourceIds;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        else if (!(object instanceof ResourceListAttribute)) return false;
        return Intrinsics.areEqual(this.resourceIds, ((ResourceListAttribute)object).resourceIds);
    }

    public final int hashCode() {
        return this.resourceIds.hashCode();
    }

    public final String toString() {
        return "ResourceListAttribute(resourceIds=" + this.resourceIds + ')';
    }

    public final List resourceIds;
}
