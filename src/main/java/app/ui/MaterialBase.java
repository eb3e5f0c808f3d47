package app.ui;

/**
 * Adds no members; the base class that it named is not known.
 */
public abstract class MaterialBase {}
