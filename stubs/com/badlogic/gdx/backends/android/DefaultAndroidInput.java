package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.InputAdapter;

/** Stand-in for the rendering engine's Android input: processor is the installed input processor, which the backend hands touches, scrolls and keys. */
public class DefaultAndroidInput implements AndroidInput {
    public InputAdapter processor;
}
