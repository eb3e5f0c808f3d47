package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;

/**
 * Stand-in for the rendering engine's static services. A backend sets them before it creates its
 * listener and again whenever it resumes.
 */
public abstract class Gdx {
    /** The host application: exit() ends it. */
    public static Application app;
    /** The view size and the last frame's delta time. */
    public static Graphics graphics;
    /** The input, whose processor the listener installs. */
    public static AndroidInput input;
    /** The app's assets/ folder. */
    public static android.content.res.AssetManager assets;
    /** Audio and files, which have no reader in the scene. */
    public static DefaultAndroidAudio audio;
    public static DefaultAndroidFiles files;
}
