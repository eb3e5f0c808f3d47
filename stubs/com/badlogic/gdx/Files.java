package com.badlogic.gdx;

/**
 * Stand-in for the rendering engine's file-access module, which app.log.Logger hands out.
 * Nothing calls a member of it.
 */
public interface Files {}
