// Stand-in for Android 16's WallpaperDescription, which SDK 35 lacks: Robolectric 4.18.1's
// WallpaperManager shadow names it, so without it no WallpaperManager call runs under the host.
package android.app.wallpaper;

public class WallpaperDescription {
}
