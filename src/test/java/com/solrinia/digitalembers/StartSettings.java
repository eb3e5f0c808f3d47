/*
 * Builds the settings activity, makes it visible, drains the main looper and writes a screenshot
 * of its window. The static save helper is shared with StartLauncher. It renders any laid-out view
 * into an ARGB bitmap, writes it as a PNG and prints the file's absolute path.
 */
package com.solrinia.digitalembers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start runner, not a test: `mvn -B -o test -Dtest=StartSettings -Dsurefire.failIfNoSpecifiedTests=false`
 * starts the settings screen as the system does and saves what it shows to
 * target/settings-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp-hdpi")
public class StartSettings {
   @Test
   public void start() throws Exception {
      Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
      // Runs posted main-thread work before the window is drawn, so the screenshot shows the
      // settled screen.
      shadowOf(Looper.getMainLooper()).idle();
      save(activity.getWindow().getDecorView(), new File("target/settings-screen.png"));
   }

   /** Draws the view into a bitmap and writes it as a PNG. */
   static void save(View view, File file) throws Exception {
      // The view must already be laid out. A width or height of zero makes createBitmap throw.
      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      // Draws the whole view tree onto a canvas backed by the bitmap, at the view's own size.
      view.draw(new Canvas(bitmap));
      try (OutputStream out = new FileOutputStream(file)) {
         // PNG is lossless, so the quality of 100 has no effect. try-with-resources closes the
         // stream even if compress throws.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Saved " + file.getAbsolutePath());
   }
}
