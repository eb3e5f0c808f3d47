package app.ui;

/**
 * Stand-in for the rendering engine's file-access module (libGDX's Files), which app.log.Logger
 * hands out. Nothing calls a member of it.
 */
public interface FileAccess {}
