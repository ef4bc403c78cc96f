package android.app.wallpaper;

/**
 * Test host only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the
 * SDK 35 android-all lacks, so WallpaperManager fails to load under Robolectric without it.
 */
public final class WallpaperDescription {
}
