package com.badlogic.gdx.utils;

/** Stand-in for the rendering engine's logger: a tag and a level (0 none, 1 errors, 2 info, 3 debug). */
public class Logger {
    public int level;
    public final String tag;

    public Logger(int level, String tag) {
        this.level = level;
        this.tag = tag;
    }
}
