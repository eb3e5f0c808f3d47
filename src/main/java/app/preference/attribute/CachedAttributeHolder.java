package app.preference.attribute;

/**
 * Clears the owner's cached default value whenever the attribute is read or written.
 */
public final class CachedAttributeHolder extends AttributeProperty {
    /**
     * prefNode must not be null, since every read and write dereferences it.
     */
    public CachedAttributeHolder(PrefNode prefNode) {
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
        this.owner.cachedDefaultValue = null;
        super.setAttribute(value);
    }


    public final PrefNode owner;
}
