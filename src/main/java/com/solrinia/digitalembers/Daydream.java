package com.solrinia.digitalembers;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.preference.PreferenceManager;

import backend.AndroidConfig;
import backend.AndroidGraphics;
import backend.Layer;
import backend.LifecycleHook;
import backend.ParticleRenderer;
import backend.Stage;

import core.Globals;

import ember.Flame;
import ember.SettingsApplier;
import app.ember.WallpaperSettings;

import g2d.Counter;

import pool.ObjectPool;

import surface.GLView;

import utils.Bootstrap;

import wallpaper.AndroidApplication;
import wallpaper.SceneListener;

/**
 * Builds the GL renderer by hand when attached to a window. It publishes the result through
 * Globals.
 */
public final class Daydream extends AndroidApplication {
   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.setInteractive(false);
      Context context = this.getApplicationContext();
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      AndroidConfig config = new AndroidConfig();
      config.useAccelerometer = false;
      config.useCompass = false;
      config.useImmersive = true;
      // Requests an 8-bit-per-channel RGBA surface.
      config.redBits = 8;
      config.greenBits = 8;
      config.blueBits = 8;
      config.alphaBits = 8;
      WallpaperSettings wallpaperSettings = new WallpaperSettings(context, preferences, true);
      Flame flame = new Flame();
      SettingsApplier settingsApplier = new SettingsApplier(wallpaperSettings, context);

      SceneListener listener = new SceneListener(flame, context, preferences, settingsApplier);
      Bootstrap.prepare();
      this.pool = new ObjectPool(10);
      ObjectPool objectPool = config.pool;
      // Falls back to a pool of 12 when the config supplies none.
      if (objectPool == null) {
         objectPool = new ObjectPool(12);
      }

      AndroidGraphics graphics = new AndroidGraphics(this, config, objectPool, true);
      this.graphics = graphics;
      // The stage takes graphics.view, so graphics must be built first.
      this.stage = new Stage(this, this, graphics.view, config);
      this.layer = new Layer(this, config);
      this.getFilesDir();
      this.renderer = new ParticleRenderer(this.getAssets(), this);
      new Counter(0);
      this.sheet = listener;
      this.handler = new Handler();
      ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

      LifecycleHook hook = new LifecycleHook(this);
      // Adds the hook under the list's own lock, the same lock other users of the list take.
      synchronized (this.listeners) {
         this.listeners.add(hook);
      }

      // Globals are assigned only after every component exists, so readers never see a partly
      // built set.
      Globals.app = this;
      Globals.input = this.stage;
      Globals.layer = this.layer;
      Globals.renderer = this.renderer;
      Globals.graphics = this.graphics;
      this.setFullscreen(true);
      GLView graphicsView = this.graphics.view;
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      params.gravity = Gravity.CENTER;
      this.setContentView(graphicsView, params);
   }
}
