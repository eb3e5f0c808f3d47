package app.ui;

/**
 * An empty abstract base class: it adds no members.
 */
public abstract class ThemeBase {}
