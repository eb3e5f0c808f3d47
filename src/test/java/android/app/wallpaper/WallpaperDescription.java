package android.app.wallpaper;

/**
 * Test-only placeholder for an Android 16 class that Robolectric 4.18.1's ShadowWallpaperManager
 * names in its method signatures; SDK 35 lacks it, so WallpaperManager could not load without it.
 */
public final class WallpaperDescription {}
