/*
 * Adds nothing to PreferenceAttributeBase and serves only as an abstract subtype.
 */
package app.preference.attribute;

public abstract class DefaultAttributeBase extends PreferenceAttributeBase {
}
