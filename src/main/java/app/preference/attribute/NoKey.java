/*
 * Holds one placeholder key, created when the class loads. The class is abstract and offers
 * nothing but its static members.
 */
package app.preference.attribute;

import androidx.datastore.preferences.core.Preferences;

public abstract class NoKey {
    public static final Preferences.Key getInstance() {
        return INSTANCE;
    }


    /**
     * The key, named "", that a node holds until one is assigned. A single shared instance;
     * getInstance returns it each time, never a new one.
     */
    public static final Preferences.Key INSTANCE = new Preferences.Key("");
}
