package app.ui;

/**
 * Adds no members. Its base was Kotlin's Intrinsics, whose constructor is private and which holds
 * only static members.
 */
public abstract class ThemeBase {}
