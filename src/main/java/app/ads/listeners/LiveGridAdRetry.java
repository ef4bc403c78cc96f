/*
 * Runnable posted by LiveGridAdListener after a failed load; running it requests another load of
 * the activity's static interstitial.
 */
package app.ads.listeners;

import com.BraroLio.Wallpaper.LiveGridWallpaperActivity;

public class LiveGridAdRetry implements Runnable {
    public LiveGridAdRetry(LiveGridAdListener liveGridAdListener) {
    }

    @Override
    public void run() {
        LiveGridWallpaperActivity.interstitialAd.loadAd();
    }
}
