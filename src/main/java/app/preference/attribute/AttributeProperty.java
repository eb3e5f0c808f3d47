package app.preference.attribute;

import androidx.fragment.app.c1_2;

import app.ui.KotlinIntrinsics;

public class AttributeProperty {
    public AttributeProperty() {
        this(c1_2.k);
    }

    /**
     * A Boolean, possibly null, is stored as a literal attribute.
     */
    public AttributeProperty(Boolean value) {
        this(new LiteralAttribute(value));
    }

    /**
     * Only this constructor rejects null; setAttribute stores whatever it is given.
     */
    public AttributeProperty(Attribute value) {
        KotlinIntrinsics.checkNotNullParameter(value, "value");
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
