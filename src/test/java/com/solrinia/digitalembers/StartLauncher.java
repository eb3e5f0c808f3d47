/*
 * Starts the launcher activity under Robolectric with native graphics and prints the latest toast
 * and the intent it started. It then builds the started activity from that intent, makes it
 * visible and saves its window through StartSettings.save. The main looper is idled after each
 * activity is set up, so the started intent and the drawn screen are both read after posted work
 * has run.
 */
package com.solrinia.digitalembers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Start runner, not a test: `mvn -B -o test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false`
 * starts the launcher activity as the home screen does, on a device where only this app's
 * activities resolve (Robolectric has no wallpaper picker), prints what it started and shows,
 * follows it into this app and saves that screen to target/launcher-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp-hdpi")
public class StartLauncher {
   @Test
   public void start() throws Exception {
      Application app = RuntimeEnvironment.getApplication();
      // With checkActivities on, an intent that no activity resolves throws instead of being
      // recorded, so only this app's own activities can start.
      shadowOf(app).checkActivities(true);
      Activity launcher = Robolectric.buildActivity(InfoActivity.class).setup().get();
      // Runs posted main-thread work, such as a toast or a deferred start, before the results are
      // read.
      shadowOf(Looper.getMainLooper()).idle();
      System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
      // This is null when nothing was started, and the lookup of its component below then throws.
      Intent next = shadowOf(launcher).getNextStartedActivity();
      System.out.println("Started: " + next + ", launcher finishing: " + launcher.isFinishing());
      // Rebuilds the started screen from its component's class name with the same intent, so its
      // extras arrive. visible() attaches the window, so the decor view has a size to draw.
      Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
      shadowOf(Looper.getMainLooper()).idle();
      StartSettings.save(shown.getWindow().getDecorView(), new File("target/launcher-screen.png"));
   }
}
