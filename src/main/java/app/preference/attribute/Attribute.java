package app.preference.attribute;

import java.util.List;

/**
 * Consumers treat a null value and a zero resource ID as nothing to apply.
 */
public interface Attribute {

    boolean isValid();

    /**
     * A list of resource IDs used by this attribute, or null.
     */
    List<Integer> getResourceIds();

    /**
     * A value set via the attribute, or null.
     */
    Object getValue();

    /**
     * A resource ID to be applied as the attribute, or 0 if unset.
     */
    int getResourceId();
}
