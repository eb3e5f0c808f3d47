/*
 * Marks an attribute with no assigned value: every getter reports nothing, so callers can tell it
 * apart through isValid.
 */
package app.preference.attribute;

import java.util.List;

/**
 * What an AttributeProperty holds until something is assigned: not valid, and nothing to apply,
 * so the preference keeps its own setting.
 */
public final class UnspecifiedAttribute implements Attribute {
    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final List getResourceIds() {
        return null;
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final int getResourceId() {
        // Android never assigns 0 to a resource, so this names none.
        return 0;
    }

    public static final UnspecifiedAttribute INSTANCE = new UnspecifiedAttribute();
}
