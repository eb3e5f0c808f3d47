package app.ui;

/**
 * Adds no members; everything comes from ComponentBase.
 */
public abstract class MaterialBase extends ComponentBase {}
