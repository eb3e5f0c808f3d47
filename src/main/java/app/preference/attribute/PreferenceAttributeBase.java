package app.preference.attribute;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import prefdsl.PrefNodeArgs;

/**
 * A node that others are created under; initialize builds them into its PreferenceGroup, each with
 * this node as its defaults parameter.
 */
public abstract class PreferenceAttributeBase extends PrefNode implements PrefNodeArgs {
    public final List<PrefNode> children = new ArrayList<>();

    @Override
    public void initialize(Preference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        super.initialize(preference, preferenceManager, parent);
        for (PrefNode child : children) {
            child.build(preferenceManager, this, (PreferenceGroup) preference);
        }
    }
}
