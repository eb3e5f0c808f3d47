package prefdsl;

/**
 * What a tree node is created under: its parent node, a PreferenceAttributeBase.
 */
public interface PrefNodeParent {
}
