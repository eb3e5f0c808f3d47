package app.preference.attribute;

import androidx.datastore.preferences.core.Preferences;

public abstract class EmptyValues {
    public static final Preferences.Key getEmpty() {
        return empty;
    }


    /**
     * A single shared instance; getEmpty returns it each time, never a new one.
     */
    public static final Preferences.Key empty = new Preferences.Key("");
}
