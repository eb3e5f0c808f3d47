package app.preference.attribute;

/**
 * Adds no members to PrefNode; initialize takes one as its defaults parameter.
 */
public abstract class PreferenceAttributeBase extends PrefNode {
}
