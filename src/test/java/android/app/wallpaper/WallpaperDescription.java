/*
 * Test host only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its fields and methods,
 * and the SDK 35 android-all it runs here lacks it, so WallpaperManager could not even load. Nothing uses it.
 */
package android.app.wallpaper;

/**
 * Kept empty: only the class's presence matters, for loading.
 */
public final class WallpaperDescription {
}
