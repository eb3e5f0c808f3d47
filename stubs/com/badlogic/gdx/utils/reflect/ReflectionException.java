package com.badlogic.gdx.utils.reflect;

/** Stand-in for the rendering engine's reflection failure. */
public class ReflectionException extends Exception {
    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
