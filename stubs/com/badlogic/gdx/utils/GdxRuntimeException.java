package com.badlogic.gdx.utils;

/** Stand-in for the rendering engine's unchecked failure. */
public class GdxRuntimeException extends RuntimeException {
    public GdxRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
