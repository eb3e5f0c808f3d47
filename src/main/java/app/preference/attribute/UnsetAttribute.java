/*
 * A stateless singleton Attribute with no value, a resource ID of 0 and no resource list.
 * DialogPreferenceBase checks for this type to clear a setting to null.
 */
package app.preference.attribute;

import java.util.List;

public final class UnsetAttribute implements Attribute {
    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final List getResourceIds() {
        return null;
    }


    public final int getResourceId() {
        return 0;
    }

    public static final UnsetAttribute INSTANCE = new UnsetAttribute();
}
