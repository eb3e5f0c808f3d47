package app.ui;

/**
 * Adds no members; everything comes from KotlinIntrinsics.
 */
public abstract class ThemeBase extends KotlinIntrinsics {}
