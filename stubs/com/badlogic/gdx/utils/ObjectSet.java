package com.badlogic.gdx.utils;

/** Stand-in for the rendering engine's object set. */
public class ObjectSet extends java.util.HashSet<Object> {
}
