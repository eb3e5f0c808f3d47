/*
 * Checks where the launcher activity sends the user; it always finishes itself. It starts the
 * live-wallpaper chooser with this app's wallpaper service preselected. When that wallpaper is
 * already active, or no chooser resolves, it starts the settings screen instead, with a toast in
 * the last case.
 */
package com.solrinia.digitalembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.solrinia.digitalembersfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
   private final Application app = RuntimeEnvironment.getApplication();

   /** Starts the launcher activity as the home screen does; returns what it started next. */
   private Intent launch() {
      InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
      assertTrue(activity.isFinishing());
      // Only the first activity the launcher started is returned.
      return shadowOf(activity).getNextStartedActivity();
   }

   @Test
   public void opensTheChooserWithThisWallpaperPreselected() {
      Intent started = launch();
      assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
      assertEquals(new ComponentName(app, LWService.class),
            started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
   }

   @Test
   public void opensSettingsWhenThisWallpaperIsAlreadyActive() {
      // The system's part: the user set this wallpaper earlier.
      shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
      WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LWService.class));
      assertEquals(SettingsActivity.class.getName(), launch().getComponent().getClassName());
   }

   @Test
   public void withNoPickerItSaysSoAndOpensSettings() {
      // With activity checking on, an intent that no activity resolves cannot start, so the
      // chooser fails; the settings activity still resolves.
      shadowOf(app).checkActivities(true);
      assertEquals(SettingsActivity.class.getName(), launch().getComponent().getClassName());
      assertEquals(app.getString(R.string.wallpaper_setter_not_found_toast), ShadowToast.getTextOfLatestToast());
   }
}
