package app.preference.attribute;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import prefdsl.PrefNodeParent;

/**
 * A node that others are created under; initialize builds them into its PreferenceGroup, each with
 * this node as its parent parameter. A group child is attached before its own children are
 * built; any other child is attached once built, so that androidx reads its saved value, or else
 * its default, with its key and default in place, and its dependency is applied after that.
 */
public abstract class PreferenceAttributeBase extends PrefNode implements PrefNodeParent {
    public final List<PrefNode> children = new ArrayList<>();

    @Override
    public void initialize(Preference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        super.initialize(preference, preferenceManager, parent);
        PreferenceGroup group = (PreferenceGroup) preference;
        for (PrefNode child : children) {
            if (child instanceof PreferenceAttributeBase) {
                child.build(preferenceManager, this, group);
            } else {
                group.addPreference(child.build(preferenceManager, this, null));
                // PrefNode's Kotlin-internal applyDependencies, under its JVM name.
                child.applyDependencies$digitalembers(preferenceManager);
            }
        }
    }
}
