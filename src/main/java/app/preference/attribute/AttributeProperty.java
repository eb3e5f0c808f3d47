/*
 * Holds one replaceable Attribute slot. The no-argument constructor starts it as the shared
 * UnspecifiedAttribute instance, and the Boolean constructor wraps its value in a
 * LiteralAttribute.
 */
package app.preference.attribute;


import kotlin.jvm.internal.Intrinsics;

public class AttributeProperty {
    public AttributeProperty() {
        this(UnspecifiedAttribute.INSTANCE);
    }

    public AttributeProperty(Boolean value) {
        this(new LiteralAttribute(value));
    }

    public AttributeProperty(Attribute value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.attribute = value;
    }

    public Attribute getAttribute() {
        return this.attribute;
    }

    public void setAttribute(Attribute value) {
        this.attribute = value;
    }

    public Attribute attribute;
}
