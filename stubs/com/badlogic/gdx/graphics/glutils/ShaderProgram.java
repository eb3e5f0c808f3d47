package com.badlogic.gdx.graphics.glutils;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

/**
 * Stand-in for the rendering engine's shader program. uniforms maps uniform names to locations.
 */
public class ShaderProgram implements Disposable {
    /** When set, asking for a uniform the program lacks throws. */
    public static boolean pedantic = true;
    /** Put before both sources, e.g. a #version line. */
    public static String prefixCode = "";

    public final int program;
    public final Uniforms uniforms = new Uniforms();

    public ShaderProgram(String vertexSource, String fragmentSource) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, prefixCode + vertexSource));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, prefixCode + fragmentSource));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Throws on failure, unlike libGDX, which keeps the log for getLog() and reports it
        // through isCompiled().
        if (status[0] == 0) {
            throw new IllegalStateException("Shader link failed: " + GLES20.glGetProgramInfoLog(program));
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            throw new IllegalStateException("Shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /** Uniform locations, fetched once each. */
    public final class Uniforms {
        private final HashMap<String, Integer> locations = new HashMap<>();

        /** The location of the uniform, or defaultValue when the program has none. */
        public int get(int defaultValue, String name) {
            Integer location = locations.get(name);
            if (location == null) {
                location = GLES20.glGetUniformLocation(program, name);
                locations.put(name, location);
            }
            return location == -1 ? defaultValue : location;
        }
    }

    public void bind() {
        GLES20.glUseProgram(program);
    }

    /** Checks the program before use; it is built when constructed, so there is nothing to redo. */
    public void checkManaged() {
    }

    public int fetchUniformLocation(String name) {
        int location = uniforms.get(-1, name);
        if (location == -1 && pedantic) {
            throw new IllegalArgumentException("No uniform with name '" + name + "' in shader");
        }
        return location;
    }

    @Override
    public void dispose() {
        // Only the program is deleted; libGDX also deletes both shader objects.
        GLES20.glDeleteProgram(program);
    }
}
