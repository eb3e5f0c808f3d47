/*
 * Changes nothing in the base property except nulling the owner's cached default before each get
 * and set, so a default from an older attribute cannot outlive a change.
 */
package app.preference.attribute;

/**
 * A node's defaultValue property. It clears the owner's cached default value whenever the
 * attribute is read or written.
 */
public final class DefaultValueProperty extends AttributeProperty {
    /**
     * prefNode must not be null, since every read and write dereferences it.
     */
    public DefaultValueProperty(PrefNode prefNode) {
        this.owner = prefNode;
    }

    @Override
    public final Attribute getAttribute() {
        // Runs before delegating, so the cache is empty whenever an attribute is handed out.
        this.owner.cachedDefaultValue = null;
        return super.getAttribute();
    }

    @Override
    public final void setAttribute(Attribute value) {
        // The cache is cleared before the base setter runs, so it is already empty even if that
        // setter throws.
        this.owner.cachedDefaultValue = null;
        super.setAttribute(value);
    }


    public final PrefNode owner;
}
