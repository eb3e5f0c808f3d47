package app.preference.attribute;

import text.NamedValue;

public abstract class EmptyValues {
    public static final NamedValue getEmpty() {
        return EMPTY;
    }


    /**
     * A single shared instance; getEmpty returns it each time, never a new one.
     */
    public static final NamedValue EMPTY = new NamedValue("");
}
