/*
 * Pairs an intent with a toast flag in two final fields that the constructor sets, so an option
 * never changes once it is made.
 */
package wallpaper;

import android.content.Intent;

/**
 * One way of setting the wallpaper that the launcher tries: the intent to start, and whether the
 * user needs the hint toast to pick this wallpaper from its list.
 */
public final class WallpaperOption {
   public final Intent intent;
   public final boolean showToast;

   public WallpaperOption(Intent intent, boolean showToast) {
      this.intent = intent;
      this.showToast = showToast;
   }
}
