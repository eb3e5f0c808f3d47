/*
 * Runs the ember scene as an Android daydream, building the libGDX backend by hand when the dream
 * is attached to a window. It reads shared preferences into settings, wraps the game and the
 * settings applier in a SceneListener, then constructs graphics, input, audio and files. It
 * registers a lifecycle hook, publishes the components through Gdx's statics, and shows the GL
 * view full screen.
 */
package com.solrinia.digitalembers;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.preference.PreferenceManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidDaydream;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.backends.android.DefaultAndroidInput;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import backend.LifecycleHook;

import app.ember.EmberGame;
import ember.SettingsApplier;
import app.ember.WallpaperSettings;

import pool.ObjectPool;

import wallpaper.SceneListener;

/**
 * Builds the GL renderer by hand when attached to a window. It publishes the result through Gdx.
 */
public final class Daydream extends AndroidDaydream {
   @Override
   public final void onAttachedToWindow() {
      // The superclass runs first. A non-interactive dream ends on user input instead of passing
      // touches to the scene.
      super.onAttachedToWindow();
      this.setInteractive(false);
      Context context = this.getApplicationContext();
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
      // Sensors are off, and each RGBA channel requests 8 bits for the GL surface.
      config.useAccelerometer = false;
      config.useCompass = false;
      config.useImmersiveMode = true;
      config.r = 8;
      config.g = 8;
      config.b = 8;
      config.a = 8;
      WallpaperSettings wallpaperSettings = new WallpaperSettings(context, preferences, true);
      EmberGame flame = new EmberGame();
      SettingsApplier settingsApplier = new SettingsApplier(wallpaperSettings, context);

      SceneListener listener = new SceneListener(flame, context, preferences, settingsApplier);
      // Native libraries are loaded before any backend component that needs them is created.
      GdxNativesLoader.load();
      this.pool = new ObjectPool(10);
      ObjectPool objectPool = config.resolutionStrategy;
      // Falls back to a new ObjectPool(12) when the config supplies none, so the graphics
      // constructor never receives null.
      if (objectPool == null) {
         objectPool = new ObjectPool(12);
      }

      // Graphics is built before input, because input takes graphics.view.
      AndroidGraphics graphics = new AndroidGraphics(this, config, objectPool, true);
      this.graphics = graphics;
      this.input = new DefaultAndroidInput(this, this, graphics.view, config);
      this.audio = new DefaultAndroidAudio(this, config);
      this.getFilesDir();
      this.files = new DefaultAndroidFiles(this.getAssets(), this);
      new AndroidNet(0);
      this.listener = listener;
      this.handler = new Handler();
      ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

      LifecycleHook hook = new LifecycleHook(this);
      // The list is locked here as it is by its other users.
      synchronized (this.lifecycleListeners) {
         this.lifecycleListeners.add(hook);
      }

      // Gdx's statics are assigned only after every component exists, so readers never see a
      // partly built set.
      Gdx.app = this;
      Gdx.input = this.input;
      Gdx.audio = this.audio;
      Gdx.files = this.files;
      Gdx.graphics = this.graphics;
      this.setFullscreen(true);
      GLSurfaceView20 graphicsView = this.graphics.view;
      // The GL view fills the window and is centered.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      params.gravity = Gravity.CENTER;
      this.setContentView(graphicsView, params);
   }
}
