/*
 * Opens this app's settings when its live wallpaper service is already the active wallpaper.
 * Otherwise it walks a list of intents that can set the wallpaper and stops at the first one that
 * starts. onCreate hands off to launchWallpaperSetter, which also calls super.onCreate. If no
 * intent starts, it shows a toast and falls back to settings.
 */
package com.solrinia.digitalembers;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;

import com.solrinia.digitalembersfree.R;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.LazyKt;

import wallpaper.WallpaperOption;

public final class InfoActivity extends Activity {
   /**
    * Shared fallback intents, tried in order after the direct change intent.
    */
   public static final Intent liveWallpaperChooserIntent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
   public static final Intent livePickerIntent = new Intent("com.android.wallpaper.livepicker");
   public static final Intent setWallpaperIntent = new Intent(Intent.ACTION_SET_WALLPAPER);
   public static final Intent googleWallpaperIntent = new Intent("com.google.android.apps.wallpaper");

   public InfoActivity() {
      Function0<InfoActivity> initializer = () -> this;
      LazyKt.lazy(initializer);
   }

   /**
    * This must call super.onCreate itself, because onCreate delegates here and does nothing else.
    */
   public final void launchWallpaperSetter(Bundle saved) {
      super.onCreate(saved);

      WallpaperManager manager = WallpaperManager.getInstance(this.getApplicationContext());
      WallpaperInfo info = manager.getWallpaperInfo();
      // Both the service class name and the package must match. A null WallpaperInfo makes both
      // comparisons fail, so it falls through to setting the wallpaper.
      if (Intrinsics.areEqual(info != null ? info.getServiceName() : null, LWService.class.getName())) {
         if (Intrinsics.areEqual(info != null ? info.getPackageName() : null, this.getApplication().getPackageName())) {

            this.openSettings();
            this.finish();
            return;
         }
      }

      Context ctx = this.getApplicationContext();
      ComponentName component = new ComponentName(ctx, LWService.class);
      // This intent names this service as the component to preselect, so it is tried first and
      // without the toast. The generic choosers after it show the toast.
      Intent changeIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
      changeIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
      List<WallpaperOption> options = Arrays.asList(
              new WallpaperOption[]{new WallpaperOption(changeIntent, false),
                      new WallpaperOption(livePickerIntent, true),
                      new WallpaperOption(liveWallpaperChooserIntent, true),
                      new WallpaperOption(setWallpaperIntent, true),
                      new WallpaperOption(googleWallpaperIntent, true)});
      boolean success = false;


      // The first option whose activity starts and whose toast (if any) shows wins. For example,
      // if the change intent throws, the live picker is tried next.
      for(WallpaperOption option : options) {
         Intent intent = option.intent;

         try {

            this.startActivity(intent);
         } catch (Exception ex) {
            continue;
         }

         if (option.showToast) {
            try {

               Toast.makeText(this, R.string.wallpaper_chooser_toast, Toast.LENGTH_LONG).show();
            } catch (Exception ex) {

               // A failing toast also moves on to the next option, even though this option's
               // activity has already started.
               continue;
            }
         }
         success = true;
         break;
      }
      if (success)
         finish();
      else{
         // This is reached only when no option could be started.
         Toast.makeText(this, R.string.wallpaper_setter_not_found_toast, Toast.LENGTH_LONG).show();
         this.openSettings();
         this.finish();

      }


   }

   /**
    * Starts SettingsActivity by explicit component. Checking resolveActivity first avoids an
    * exception when nothing matches. Returns whether the activity was started.
    */
   public final boolean openSettings() {
      Context ctx = this.getApplicationContext();
      String packageName = ctx.getPackageName();
      Intent intent = new Intent(Intent.ACTION_MAIN);
      String className = SettingsActivity.class.getName();
      intent.setComponent(new ComponentName(packageName, className));
      if (intent.resolveActivity(this.getPackageManager()) != null) {
         this.startActivity(intent);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      launchWallpaperSetter(savedInstanceState);
   }
}
